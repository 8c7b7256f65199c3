/*
 * Wraps a list of VideoGameItem entries in one public field named data.
 */
package com.tencent.game.main.bean;

import java.util.List;

public class VideoGameBean {

    public List<VideoGameItem> data;
}
