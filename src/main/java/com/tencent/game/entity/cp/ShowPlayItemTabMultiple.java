/*
 * A tab block where each tab holds both ball rows and plain plays, and a listener that receives
 * the whole block. The constructor fixes type to TAB_MULTIPLE and, unlike ShowPlayItemTab, takes
 * no plays array for the block itself. Each tab builds its ShowPlays from raw Play data tagged
 * with the tab name, while its LayBall rows arrive already built.
 */
package com.tencent.game.entity.cp;

import com.tencent.game.util.stream.Stream;

public class ShowPlayItemTabMultiple extends ShowPlayItem {

    public Tab[] tabs;
    /**
     * Starts at 0, the first tab.
     */
    public int tabIndex;
    public ShowPlayItemType playType;
    public OnBetContentChangeListener onBetContentChangeListener;

    public ShowPlayItemTabMultiple(String name, String code, Tab[] tabs, ShowPlayItemType playType, boolean showOdds, OnBetContentChangeListener onBetContentChangeListener) {
        this.name = name;
        this.code = code;
        this.tabs = tabs;
        this.playType = playType;
        // Always TAB_MULTIPLE, whatever playType is passed; playType is stored separately.
        this.type = ShowPlayItemType.TAB_MULTIPLE;
        this.showOdds = showOdds;
        this.onBetContentChangeListener = onBetContentChangeListener;
    }

    public static class Tab {
        public String name;
        public String odds;
        public LayBall[] layBalls;
        public ShowPlay[] play;
        public boolean showOdds;

        /**
         * data must not be null, since its length sizes the array; layBalls is stored as given and
         * may be null.
         */
        public Tab(String name, boolean showOdds, Play[] data, LayBall[] layBalls) {
            this.name = name;
            this.layBalls = layBalls;
            this.play = new ShowPlay[data.length];
            Stream.of(data).forEach((play, i) -> {
                this.play[i] = new ShowPlay(play, name);
            });
            this.showOdds = showOdds;
        }

    }

    public static interface OnBetContentChangeListener {
        public void onBetContentChange(ShowPlayItemTabMultiple data);
    }

    /**
     * Separate from ShowPlayItemMultiple.LayBall with the same shape, so the two types cannot be
     * swapped for each other.
     */
    public static class LayBall {
        public String name;
        public ShowPlay[] plays;

        public LayBall(String name, ShowPlay[] plays) {
            this.name = name;
            this.plays = plays;
        }
    }

}
