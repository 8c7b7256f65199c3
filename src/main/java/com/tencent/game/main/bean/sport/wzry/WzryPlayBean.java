/*
 * Data holder pairing a match round and competition type with both teams and their hOdds and cOdds
 * values.
 */
package com.tencent.game.main.bean.sport.wzry;

public class WzryPlayBean {

    public int matchId;

    public int round;

    public String competitionType;
    public String competitionTypeDesc;

    public float hOdds;
    public float cOdds;

    public String teamH;

    public String teamC;

    public String strong;

    public String title;

}
