/*
 * Serializable public-field record of one issue: its number, open time, drawn numbers and body
 * values.
 */
package com.tencent.game.entity.trophy;

import java.io.Serializable;
import java.util.List;

public class TrophyIssue implements Serializable {
    public String issue;
    public String openTime;
    public List<Integer> openNum;
    public List<Integer> bodyArr;
}
