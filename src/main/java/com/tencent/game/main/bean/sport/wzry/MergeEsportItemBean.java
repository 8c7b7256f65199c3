/*
 * Groups competitions that share matchResultId, round and competitionType. Equality and hashing
 * look only at those three ints, so as HashSet entries or HashMap keys, two items with the same
 * triple collapse to one, whatever their matchId or competition lists.
 */
package com.tencent.game.main.bean.sport.wzry;

import java.util.ArrayList;
import java.util.List;

public class MergeEsportItemBean {

    public int matchId;
    public int matchResultId;
    public int round;
    public int competitionType;

    /**
     * Starts empty, so competitions can be appended right after construction without a null check.
     */
    public List<EsportsCompetition> esportsCompetitions = new ArrayList<>();


    @Override
    public int hashCode() {
        // Builds the same string equals compares: matchResultId 7, round 2 and competitionType 3
        // give "723", which keeps hashCode consistent with equals.
        return ("" + matchResultId + round + competitionType).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null){
            return false;
        }
        // Requires the exact class rather than instanceof, so a subclass instance never equals a
        // MergeEsportItemBean.
        if (obj.getClass() != getClass()){
            return false;
        }
        MergeEsportItemBean mergeEsportItemBean = (MergeEsportItemBean) obj;

        return ("" + matchResultId + round + competitionType).equals(
                "" + mergeEsportItemBean.matchResultId + mergeEsportItemBean.round + mergeEsportItemBean.competitionType);
    }


}
