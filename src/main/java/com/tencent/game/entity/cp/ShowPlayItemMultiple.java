/*
 * A play block with several ball rows, where each LayBall names a row and holds its own ShowPlay
 * array.
 */
package com.tencent.game.entity.cp;

import com.tencent.game.util.stream.Stream;

public class ShowPlayItemMultiple extends ShowPlayItem {

    public LayBall[] layBalls;
    public ShowPlayItemType ballType;
    public ShowPlay[] plays;
    public Stream.Consumer<ShowPlayItemMultiple> betContentChangeListener;

    /**
     * Forces type to MULTIPLE_BALL and stores the passed type in ballType instead, so the type
     * argument describes the balls, not the block.
     */
    public ShowPlayItemMultiple(String code, String name, Play[] plays, ShowPlayItemType type, LayBall[] layBalls) {

        this.type = ShowPlayItemType.MULTIPLE_BALL;
        this.name = name;
        this.code = code;
        this.ballType = type;
        this.layBalls = layBalls;
        // Wraps every Play in a new ShowPlay tagged with the block name; a null plays array throws
        // here.
        this.plays = new ShowPlay[plays.length];
        for (int i = 0; i < plays.length; i++) {
            this.plays[i] = new ShowPlay(plays[i], name);
        }
    }

    public static class LayBall {
        public String name;
        public ShowPlay[] plays;

        public LayBall(String name, ShowPlay[] plays) {
            this.name = name;
            this.plays = plays;
        }
    }
}
