/*
 * Wraps the list of lottery types that Gson reads from the JSON key cp.
 */
package com.tencent.game.entity.cp;

import com.google.gson.Gson;
import com.tencent.game.entity.LotteryType;

import java.util.List;

public class CateEntity {

    private List<LotteryType> cp;

    /**
     * A new Gson per call; cp stays null if the key is absent.
     */
    public static CateEntity objectFromData(String str) {
        return new Gson().fromJson(str, CateEntity.class);
    }

    public List<LotteryType> getCp() {
        return cp;
    }

    public void setCp(List<LotteryType> cp) {
        this.cp = cp;
    }
}
