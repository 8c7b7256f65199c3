package com.tencent.game.entity.cp;

import java.util.List;

/**
 * The current long streaks (长龙) of one game.
 */
public class GameLmclEntity {

    private int gameId;

    private String gameName;

    private List<LmclBean> lmcl;

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public List<LmclBean> getLmcl() {
        return lmcl;
    }

    /**
     * One streak: the play it is in, the value that keeps coming up and how many draws in a row.
     */
    public static class LmclBean {

        private int gameId;

        private String code;

        private String name;

        private String openValue;

        private int repeatCount;

        public int getGameId() {
            return gameId;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getOpenValue() {
            return openValue;
        }

        public int getRepeatCount() {
            return repeatCount;
        }
    }
}
