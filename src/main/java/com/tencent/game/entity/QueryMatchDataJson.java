/*
 * Pairs a list of match types with a list of match records. Both lists stay null until set, and
 * the getters return the stored list objects themselves.
 */
package com.tencent.game.entity;

import java.util.List;

public class QueryMatchDataJson {
    private List<QueryMatchTypes> types;
    private List<QueryMatchData> matchResult;

    public List<QueryMatchTypes> getTypes() {
        return types;
    }

    public void setTypes(List<QueryMatchTypes> types) {
        this.types = types;
    }

    public List<QueryMatchData> getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(List<QueryMatchData> matchResult) {
        this.matchResult = matchResult;
    }
}
