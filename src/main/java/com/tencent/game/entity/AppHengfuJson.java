package com.tencent.game.entity;

import java.io.Serializable;

/**
 * App 横幅 (/views/app_hengfu.json), held for the home page's chat module. The app's own code
 * reads none of its keys.
 */
public class AppHengfuJson implements Serializable {
}
