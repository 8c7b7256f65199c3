package com.tencent.game.main.bean;

import java.util.List;

/**
 * Reply of /api/activity/getRedEnvelopeType: how the red envelope page shows ("1" one envelope,
 * "0" a list of envelopes by rule, see ILuckyMoneyPresenter.ViewType) and, for the list, its rules.
 */
public class RedEnvelopeType {
    private String type;
    private List<RuleListBean> ruleList;

    public String getType() {
        return type;
    }

    public List<RuleListBean> getRuleList() {
        return ruleList;
    }

    /**
     * One rule of the list: a name and its envelopes.
     */
    public static class RuleListBean {
        private int id;
        private String name;
        private List<BlockListBean> blockList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<BlockListBean> getBlockList() {
            return blockList;
        }

        /**
         * One envelope: the money it gives once the user's bets of the day reach betMoney.
         */
        public static class BlockListBean {
            private int id;
            /**
             * The rule the envelope belongs to.
             */
            private int ruleId;
            private double betMoney;
            private double money;
            /**
             * Already taken today.
             */
            private boolean received;

            public int getId() {
                return id;
            }

            public int getRuleId() {
                return ruleId;
            }

            public double getBetMoney() {
                return betMoney;
            }

            public double getMoney() {
                return money;
            }

            public boolean isReceived() {
                return received;
            }

            public void setReceived(boolean received) {
                this.received = received;
            }
        }
    }
}
