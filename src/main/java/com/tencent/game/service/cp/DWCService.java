package com.tencent.game.service.cp;

/**
 * Reuses every CPService behaviour unchanged, adding no members of its own.
 */
public class DWCService extends CPService {
}
