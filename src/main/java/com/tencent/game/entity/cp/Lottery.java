/*
 * Record of one draw: period identifiers, the open numbers, status codes and timestamps.
 */
package com.tencent.game.entity.cp;

import java.util.Date;

public class Lottery {
    public Long id;//开奖结果id主键

    public String turn;//期次

    public String turnNum;//期数

    public String openNum;//开奖结果

    public Date openTime;//开奖日期

    /**
     * Boxed Integer fields, so an absent value stays null and unboxing it throws
     * NullPointerException.
     */
    public Integer status;

    public Integer gameId;

    public Date statDate;//日期

    public Date beginDate;

    public String result;

    public String remark;

    public Integer collectStatus;

    public Date addTime;

    public Date updateTime;

    public Date endDate;
}
