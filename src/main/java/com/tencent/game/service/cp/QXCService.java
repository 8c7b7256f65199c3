/*
 * QXCService subclasses CPService but adds nothing, so all of its behaviour comes from CPService.
 */
package com.tencent.game.service.cp;

public class QXCService extends CPService {

}
