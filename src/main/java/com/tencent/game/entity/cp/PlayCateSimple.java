/*
 * A node in a display tree of play categories: leaves carry a baseCode, and parents carry child
 * nodes and a display type.
 */
package com.tencent.game.entity.cp;

public class PlayCateSimple {

    public String name;
    public String baseCode;
    public boolean hideTitle;
    public PlayCateSimple[] childPlayCates;
    public ShowPlayItemType type;

    /**
     * Leaf form: childPlayCates stays null and type is NORMAL.
     */
    public PlayCateSimple(String name, String baseCode) {
        this.name = name;
        this.baseCode = baseCode;
        this.type = ShowPlayItemType.NORMAL;
    }

    /**
     * Parent form with an explicit type; baseCode stays null.
     */
    public PlayCateSimple(String name, boolean hideTitle, ShowPlayItemType type, PlayCateSimple[] childPlayCates) {
        this.name = name;
        this.childPlayCates = childPlayCates;
        this.hideTitle = hideTitle;
        this.type = type;
    }

    /**
     * Parent form defaulting to NORMAL, like the leaf constructor.
     */
    public PlayCateSimple(String name, boolean hideTitle, PlayCateSimple[] childPlayCates) {
        this.name = name;
        this.childPlayCates = childPlayCates;
        this.hideTitle = hideTitle;
        this.type = ShowPlayItemType.NORMAL;
    }
}
