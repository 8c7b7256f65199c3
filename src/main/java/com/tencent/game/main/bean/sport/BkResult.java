/*
 * Result row with game and update dates, result type, teams, and h_ and c_ scores. The scores
 * cover first to forth, half, full, delay and next. Each score is held as a boxed Integer and also
 * as a string.
 */
package com.tencent.game.main.bean.sport;

import com.tencent.game.main.bean.SportResultEntityBase;

public class BkResult extends SportResultEntityBase {

    public int gid;
    public String game_date;
    public String update_date;
    public int result_type;
    public String team_h;
    public String team_c;
    /**
     * These scores are boxed, so they can be null, whereas int fields such as gid, result_type and
     * id default to 0.
     */
    public Integer h_first;
    public Integer c_first;
    public Integer h_second;
    public Integer c_second;
    public Integer h_third;
    public Integer c_third;
    public Integer h_forth;
    public Integer c_forth;
    public Integer h_full;
    public Integer c_full;
    public Integer h_half;
    public Integer c_half;
    public Integer h_delay;
    public Integer c_delay;
    public Integer h_next;
    public Integer c_next;
    /**
     * The string forms are separate fields, so setting an Integer score leaves its string
     * unchanged.
     */
    public String h_first_str;
    public String c_first_str;
    public String h_second_str;
    public String c_second_str;
    public String h_third_str;
    public String c_third_str;
    public String h_forth_str;
    public String c_forth_str;
    public String h_full_str;
    public String c_full_str;
    public String h_half_str;
    public String c_half_str;
    public String h_delay_str;
    public String c_delay_str;
    public String h_next_str;
    public String c_next_str;
    public int id;
    public int entryType;
}
