/*
 * Base for a block of plays shown under one title, with a type that decides how subclasses lay it
 * out.
 */
package com.tencent.game.entity.cp;

public class ShowPlayItem {
    public String name;//玩法项目名称
    public String code;//玩法项目
    public ShowPlayItemType type;
    public boolean showOdds;
    public ShowPlay[] showPlays;
    /**
     * True by default, while showOdds and hideTitle default to false.
     */
    public boolean toggleShow = true;
    public boolean hideTitle;

    public ShowPlayItem() {
    }

    public ShowPlayItem(String name, String code, ShowPlayItemType type, ShowPlay[] showPlays) {
        this.name = name;
        this.code = code;
        this.type = type;
        this.showPlays = showPlays;
    }


}
