/*
 * Describes one draw period with its times, status and the server clock.
 */
package com.tencent.game.entity.cp;

import java.util.Date;

public class OpenInfo {
    public String turn;

    public String openNum;

    public Date openTime;

    public Date endTime;

    public Date startTime;

    /**
     * Starts at -1 rather than null, so it reads as -1 until a value is assigned or found in the
     * JSON.
     */
    public Long closeTime = -1L;

    public Integer status;

    public Integer gameId;

    public String statDate;

    public String turnNum;

    public Long serverTime;
}
