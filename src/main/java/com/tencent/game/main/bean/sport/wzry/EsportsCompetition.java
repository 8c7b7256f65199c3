/*
 * Data holder for one betting competition under a match; the boxed fields are null when unset,
 * while orderCount, the only primitive, defaults to 0.
 */
package com.tencent.game.main.bean.sport.wzry;

public class EsportsCompetition {


    public Integer bo;
    public Integer round;
    public String betData;
    public Integer matchId;
    public Integer hasPreSet;
    public Integer competitionType;
    public String title;
    public String competitionTeam;
    public String coupleId;
    public String team_h;
    public Boolean valid;
    /**
     * matchResultId, round and competitionType together form the key that MergeEsportItemBean
     * compares on.
     */
    public Integer matchResultId;
    public String rangeOne;
    public String team_c;
    public Boolean rangeStatus;
    public String strong;
    public Integer appScope;
    public String competitionTypeDesc;
    public Float odds;
    public int orderCount;

    public Integer id;
    public String rfDesc;
    public String rangeTwo;
}
