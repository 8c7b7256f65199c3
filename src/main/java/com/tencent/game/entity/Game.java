package com.tencent.game.entity;

import java.io.Serializable;

/**
 * 彩种 as listed in /data/json/games.json. Serializable: it travels in Bundles (e.g.
 * "TrendDetailActivity.data") and inside OpenInfo. Cloneable: the rules screen lists a renamed
 * copy per play mode.
 */
public class Game implements Serializable, Cloneable {

    /**
     * Boxed, so compare with equals or intValue(), never with == between two Integers.
     */
    public Integer id;
    public String name;
    /**
     * Lottery family, e.g. "ssc", "pk10", "11x5", "k3", "fc3d", "lhc"; picks layouts and rule
     * files.
     */
    public String type;
    /**
     * Code of the game in the trend and statistics paths ("/anls-api/data/" + code).
     */
    public String code;
    /**
     * Category number, matched as text against the lobby's category keys "0".."8".
     */
    public int cate;
    /**
     * 1 when the game has the official (官方) play mode. The spelling is the data's key.
     */
    public int isOffcial;
    /**
     * 1 when the game has the credit (信用) play mode.
     */
    public int isCredit;
    /**
     * 1 when the trend data is served under "/js".
     */
    public int jsType;
    /**
     * 1 also selects the "/js" trend path; may be null, so check before unboxing.
     */
    public Integer collectType;
    /**
     * Draw frequency text shown under the name.
     */
    public String openFrequency;

    /**
     * Shallow copy; all fields are immutable values.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
