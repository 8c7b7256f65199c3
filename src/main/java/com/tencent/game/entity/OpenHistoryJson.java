/*
 * Wraps a bodyList of TrophyIssue records in one object; the list is null until set.
 */
package com.tencent.game.entity;

import com.tencent.game.entity.trophy.TrophyIssue;

import java.util.List;

public class OpenHistoryJson {
    private List<TrophyIssue> bodyList;

    public List<TrophyIssue> getBodyList() {
        return bodyList;
    }

    public void setBodyList(List<TrophyIssue> bodyList) {
        this.bodyList = bodyList;
    }
}
