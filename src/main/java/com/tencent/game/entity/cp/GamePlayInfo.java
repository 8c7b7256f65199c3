/*
 * Groups play lookup tables by key; the nested arrays SXS_N and WEI carry no comments in this
 * file.
 */
package com.tencent.game.entity.cp;

import java.util.Map;

public class GamePlayInfo {
    public String[] SXS;//所有生肖
    /**
     * Two-dimensional: each row is a separate array, and rows may differ in length.
     */
    public String[][] SXS_N;
    public String[][] WEI;
    public Map<String, PlayCate[]> playCateMap;//玩法子分类
    public Map<String, Play[]> playMap;//所有玩法的map
    public Map<String, PlayCate> plyCateByCodeMap;// code 映射 玩法
}
