/*
 * A block of plays shown as tabs, with tabIndex for the selected tab and a listener to report
 * changes to the bet content. Every constructor sets type to TAB; the first defaults showOdds to
 * true and only the last sets the listener. Each Tab converts its raw Play array into ShowPlays
 * tagged with the tab's name, so a play's cateName tells which tab it came from.
 */
package com.tencent.game.entity.cp;

import com.tencent.game.util.stream.Stream;

public class ShowPlayItemTab extends ShowPlayItem {
    /**
     * Callback that receives the whole block, so the handler can read tabIndex and the tab
     * contents together.
     */
    public static interface OnBetContentChangeListener {
        public void onBetContentChange(ShowPlayItemTab data);
    }

    public Tab[] tabs;
    /**
     * Starts at 0, the first tab; nothing here checks it against tabs.length.
     */
    public int tabIndex;
    public ShowPlay[] plays;
    public ShowPlayItemType playType;
    public OnBetContentChangeListener onBetContentChangeListener;

    /**
     * showOdds defaults to true and the listener stays null.
     */
    public ShowPlayItemTab(String name, String code, Tab[] tabs, ShowPlay[] plays, ShowPlayItemType playType) {
        this.name = name;
        this.code = code;
        this.tabs = tabs;
        this.plays = plays;
        this.playType = playType;
        this.type = ShowPlayItemType.TAB;
        this.showOdds = true;
    }

    /**
     * Same as the first constructor, except showOdds is given by the caller.
     */
    public ShowPlayItemTab(String name, String code, Tab[] tabs, ShowPlay[] plays, ShowPlayItemType playType, boolean showOdds) {
        this.name = name;
        this.code = code;
        this.tabs = tabs;
        this.plays = plays;
        this.playType = playType;
        this.type = ShowPlayItemType.TAB;
        this.showOdds = showOdds;
    }

    /**
     * The only constructor that sets onBetContentChangeListener.
     */
    public ShowPlayItemTab(String name, String code, Tab[] tabs, ShowPlay[] plays, ShowPlayItemType playType, boolean showOdds, OnBetContentChangeListener onBetContentChangeListener) {
        this.name = name;
        this.code = code;
        this.tabs = tabs;
        this.plays = plays;
        this.playType = playType;
        this.type = ShowPlayItemType.TAB;
        this.showOdds = showOdds;
        this.onBetContentChangeListener = onBetContentChangeListener;
    }

    /**
     * One tab: its name also becomes the cateName of every ShowPlay built inside it.
     */
    public static class Tab {
        public String name;
        public String odds;
        public ShowPlay[] play;
        public boolean showOdds;

        public Tab(String name, Play[] data, boolean showOdds) {
            this.name = name;
            this.play = new ShowPlay[data.length];
            // Writes each converted play at the slot i that the callback supplies, so the array
            // fills in the same order as data.
            Stream.of(data).forEach((play, i) -> {
                this.play[i] = new ShowPlay(play, name);
            });
            this.showOdds = showOdds;
        }

    }
}
