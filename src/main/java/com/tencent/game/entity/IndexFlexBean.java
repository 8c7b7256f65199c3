/*
 * Holds one layout entry of the index data: a main_theme string and five lists of beans for the
 * DpGame, flex, quick, tab and cus sections, each behind a plain getter and setter.
 */
package com.tencent.game.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so Java serialization of an instance succeeds only if every element in
 * the five lists is itself Serializable; MainQuickBean is.
 */
public class IndexFlexBean implements Serializable {
    /**
     * Field names keep their underscores and mixed case, so a name-based JSON binder maps keys
     * like main_DpGame literally.
     */
    private String main_theme;
    private List<MainDpGameBean> main_DpGame;
    private List<MainFlexBean> main_flex;
    private List<MainQuickBean> main_quick;
    private List<MainTabBean> main_tab;
    private List<MainCusBean> main_cus;

    public List<MainDpGameBean> getMain_DpGame() {
        return main_DpGame;
    }

    public void setMain_DpGame(List<MainDpGameBean> main_DpGame) {
        this.main_DpGame = main_DpGame;
    }

    public List<MainFlexBean> getMain_flex() {
        return main_flex;
    }

    public void setMain_flex(List<MainFlexBean> main_flex) {
        this.main_flex = main_flex;
    }

    public List<MainQuickBean> getMain_quick() {
        return main_quick;
    }

    public void setMain_quick(List<MainQuickBean> main_quick) {
        this.main_quick = main_quick;
    }

    public List<MainTabBean> getMain_tab() {
        return main_tab;
    }

    public void setMain_tab(List<MainTabBean> main_tab) {
        this.main_tab = main_tab;
    }

    public List<MainCusBean> getMain_cus() {
        return main_cus;
    }

    public void setMain_cus(List<MainCusBean> main_cus) {
        this.main_cus = main_cus;
    }

    public String getMain_theme() {
        return main_theme;
    }

    public void setMain_theme(String main_theme) {
        this.main_theme = main_theme;
    }
}
