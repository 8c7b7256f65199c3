package com.tencent.game.entity;

/**
 * An entry of /views/new_alert.json. The app's own code reads none of its keys.
 */
public class LhcAlertJson {
}
