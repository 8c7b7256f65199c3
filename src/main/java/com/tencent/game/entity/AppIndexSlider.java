package com.tencent.game.entity;

import java.io.Serializable;

/**
 * One entry of the home slider (/views/app_index_slider.json), held for the "AppIndexSlider2"
 * module. The app's own code reads none of its keys.
 */
public class AppIndexSlider implements Serializable {
}
