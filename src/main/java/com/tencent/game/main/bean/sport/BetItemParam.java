/*
 * Input for one bet selection: game id, sport and bet type, odds, info text and three flags.
 */
package com.tencent.game.main.bean.sport;

public class BetItemParam {

    public Long gid;
    public String sportType;
    public String betType;
    public Float odds;
    public boolean handlerConfirm;
    public Boolean strong;
    public String betInfo;
    public boolean pdFlag;
}
