/*
 * The only constructor replaces the true default of isShowItem and leaves random null.
 */
package com.tencent.game.main.bean.sport;

public class LeagueParam {

    public String leagueName;
    public boolean isShowItem=true;
    public String random;

    public LeagueParam(String leagueName, boolean isShowItem) {
        this.leagueName = leagueName;
        this.isShowItem = isShowItem;
    }
}
