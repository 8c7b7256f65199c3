/*
 * Public order fields with no logic. Several pairs differ only in case or type: money and Money,
 * canWin and CanWin, status and Status, betType and BetType, result and Result. Each is its own
 * field, so code must read the one that was actually filled. listLogsChuan and listChuan hold
 * nested entries and may be null.
 */
package com.tencent.game.main.bean.sport;

import java.util.List;

public class OrdersBase {

    public String UserName;
    public Long UserID;
    /**
     * The primitive money defaults to 0, while the Float Money below stays null until set.
     */
    public double money;
    public Float Money;
    public Float CanWin;
    public String ratio;
    public double canWin;
    public Long Status;
    public String orderDate;
    public String league;
    public String SettleTeamH;
    public String Length;
    public Long Plate;
    public Long IsCustomSettled;
    public String All_Agent;
    public String UID;
    public String fkey;
    public String fsteams;
    public String UserIP;
    public Long ResultType;
    public String ResultSummary;
    public String Max_Agent;
    public String SettleTeamC;
    /**
     * The primitive BetType defaults to 0, while the boxed betType further down can be null.
     */
    public int BetType;
    public Long RType;
    public List<OrdersLogsChuan> listLogsChuan;
    public List<OrdersChuan> listChuan;
    public String team_h;
    public String team_c;
    public String optionInfo;
    public Double result;
    public Long gid;
    public Long score_h;
    public Long score_c;
    public Long ResultID;
    public Long isHalf;
    public String typeSelection;// 投注项
    public String retimeset;
    public String typeOdds;
    public String start;
    public Float odds;
    public String SbetType;
    public Long SectionType;
    public String account;
    public Long rscore_h;
    public Long rscore_c;
    public int status;
    public Long gnum_h;
    public Long gnum_c;
    public Long gidm;
    public Long orderID;
    public Long ResultStatus;
    public Long AgentID;
    public String Super_Agent;
    public Double returnPoint;
    public String superPath;
    public String typeSport;
    public Integer betType;
    public int SportsType;
    public Boolean strong;
    public Float ReturnMoney;
    public Float Result;
    public boolean runTail;

}
