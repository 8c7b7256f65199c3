/*
 * Serializable public-field holder for a list of issues plus five per-number lists of appearance
 * and missing statistics.
 */
package com.tencent.game.entity.trophy;

import java.io.Serializable;
import java.util.List;

public class TrophyEntity implements Serializable {

    public List<TrophyIssue> bodyList;
    public List<Integer> appearCountArr;
    public List<Integer> maxAppearArr;
    public List<Integer> currentMissingArr;
    public List<Integer> maxMissingArr;
    public List<Integer> averageMissingArr;
}
