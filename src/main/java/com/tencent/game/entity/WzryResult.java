/*
 * Wraps a list of EsportsMatch in a data field. getData returns that same list reference, which is
 * null until set.
 */
package com.tencent.game.entity;

import com.tencent.game.main.bean.sport.wzry.EsportsMatch;

import java.util.List;

public class WzryResult {

    private List<EsportsMatch> data;

    public List<EsportsMatch> getData() {
        return data;
    }

    public void setData(List<EsportsMatch> data) {
        this.data = data;
    }
}
