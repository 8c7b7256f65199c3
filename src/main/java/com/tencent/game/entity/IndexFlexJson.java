/*
 * Wraps the index_flex key as a list of IndexFlexBean entries; the list is null until set.
 */
package com.tencent.game.entity;

import java.io.Serializable;
import java.util.List;

public class IndexFlexJson implements Serializable {
    private List<IndexFlexBean> index_flex;

    public List<IndexFlexBean> getIndex_flex() {
        return index_flex;
    }

    public void setIndex_flex(List<IndexFlexBean> index_flex) {
        this.index_flex = index_flex;
    }
}
