/*
 * Pairs the current period, the previous period's result and the server time.
 */
package com.tencent.game.entity.cp;

import com.tencent.game.entity.OpenInfoCur;
import com.tencent.game.entity.OpenInfoPre;

public class GameOpenInfo {
    public OpenInfoCur cur;//当前期
    public OpenInfoPre pre;//上一期结果
    public Long serverTime;//服务器时间
}
