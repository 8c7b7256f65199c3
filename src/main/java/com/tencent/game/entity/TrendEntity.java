package com.tencent.game.entity;

import java.util.Date;
import java.util.List;

/**
 * One draw in the plain draw history list: issue, drawn numbers and draw time.
 */
public class TrendEntity {

    private String issue;

    private List<Integer> openNum;

    private Date openDateTime;

    public String getIssue() {
        return issue;
    }

    public List<Integer> getOpenNum() {
        return openNum;
    }

    public Date getOpenDateTime() {
        return openDateTime;
    }
}
