/*
 * A play block that keeps a second array of plays built from raw Play objects alongside the normal
 * showPlays.
 */
package com.tencent.game.entity.cp;

public class ShowPlayItemOddPlay extends ShowPlayItem {
    public ShowPlay[] oddPlays;

    public ShowPlayItemOddPlay(String name, String code, ShowPlayItemType type, ShowPlay[] showPlays, Play[] oddPlays) {
        super(name, code, type, showPlays);
        this.oddPlays = new ShowPlay[oddPlays.length];
        for (int i = 0; i < oddPlays.length; i++) {
            // Empty cateName, unlike the other converters, which pass the block or tab name.
            this.oddPlays[i] = new ShowPlay(oddPlays[i], "");
        }
    }
}
