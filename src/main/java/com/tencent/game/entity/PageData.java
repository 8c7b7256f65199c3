package com.tencent.game.entity;

import java.util.List;
import java.util.Map;

/**
 * One page of a paged query: the rows of this page, the total row count over all pages, and
 * extra values the server sends with the page (sums, status names).
 */
public class PageData<T> {

    private List<T> data;

    private int totalCount;

    private Map<String, Object> otherData;

    public List<T> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public Map<String, Object> getOtherData() {
        return otherData;
    }
}
