package com.tencent.game.entity;

import java.util.List;
import java.util.Objects;

/**
 * One tab of the 路纸 (road) panel with its road data, as /v/lottery/luzhi returns it.
 */
public class GameBottomItem {
    /**
     * The tab's title, such as 万位大小.
     */
    private String name;
    /**
     * The road cells, drawn by CLPlayView.
     */
    private List<String> luzhi;
    /**
     * Whether this tab is the one shown; set on the client only.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public List<String> getLuzhi() {
        return luzhi;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Compares the road data only, not the selection, so a repeated identical response is found
     * equal to the list already shown.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(luzhi, ((GameBottomItem) o).luzhi);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(luzhi);
    }
}
