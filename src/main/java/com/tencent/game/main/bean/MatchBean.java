/*
 * One page of typed match entries, with page counters and league name strings.
 */
package com.tencent.game.main.bean;

import java.util.List;

public class MatchBean<T extends SportEntityBase>{

    public int totalPage;
    public int curPage;
    public List<T> matchList;
    public List<String> leagueList;
}
