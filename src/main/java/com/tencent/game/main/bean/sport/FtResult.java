/*
 * Result row with teams, dates, result type, and h_ and c_ half and full scores, each as an int
 * and as a string. Unlike BkResult, these scores are primitive, so a missing score reads as 0, not
 * null.
 */
package com.tencent.game.main.bean.sport;

import com.tencent.game.main.bean.SportResultEntityBase;

public class FtResult extends SportResultEntityBase{

    public int gid;
    public String game_date;
    public String update_date;
    public int result_type;
    public String team_h;
    public String team_c;
    public int h_half;
    public int c_half;
    public int h_full;
    public int c_full;
    public String h_half_str;
    public String c_half_str;
    public String h_full_str;
    public String c_full_str;
    public int id;
    public int entryType;
}
