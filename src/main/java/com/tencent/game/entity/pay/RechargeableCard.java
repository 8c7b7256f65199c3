/*
 * Holds five string properties for a rechargeable-card entry behind plain getters and setters.
 * Nothing is validated or defaulted, so any unset property reads back as null. Unlike the
 * neighbouring pay classes, it does not implement Serializable.
 */
package com.tencent.game.entity.pay;

public class RechargeableCard {
    private String logo;
    private String subLogo;
    private String instruction;
    private String yhhd;
    private String rechargeableCardBQ;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSubLogo() {
        return subLogo;
    }

    public void setSubLogo(String subLogo) {
        this.subLogo = subLogo;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getYhhd() {
        return yhhd;
    }

    public void setYhhd(String yhhd) {
        this.yhhd = yhhd;
    }

    public String getRechargeableCardBQ() {
        return rechargeableCardBQ;
    }

    public void setRechargeableCardBQ(String rechargeableCardBQ) {
        this.rechargeableCardBQ = rechargeableCardBQ;
    }
}
