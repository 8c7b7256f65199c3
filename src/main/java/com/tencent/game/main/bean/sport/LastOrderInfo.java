/*
 * Details of one order: sport, stake, ratio, odds, teams, league, bet names, scores and time. The
 * chuans list nests more entries of this same shape and may be null.
 */
package com.tencent.game.main.bean.sport;

import java.util.List;

public class LastOrderInfo {

    public int sportsType;
    public double money;
    public String ratio;
    public Float odds;
    public String team_h;
    public String team_c;
    public String league;
    public String ratioTeam;
    public String betTeam;
    public String betTypeName;
    public String sportTypeName;
    public Long score_h;
    public Long score_c;
    public String retimeset;
    public long gnumh;
    public long gnumc;
    public List<LastOrderInfo> chuans;
    public String datetime;
}
