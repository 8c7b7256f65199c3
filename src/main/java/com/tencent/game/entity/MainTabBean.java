package com.tencent.game.entity;

import java.io.Serializable;

/**
 * One entry of index_flex's main_tab list. The app's own code reads none of its keys.
 */
public class MainTabBean implements Serializable {
}
