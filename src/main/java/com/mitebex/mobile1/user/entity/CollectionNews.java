/*
 * A data holder for one page of saved or viewed news: the current page's items plus a total count.
 */
package com.mitebex.mobile1.user.entity;

import java.util.List;

/**
 * 收藏/浏览过的新闻的一页
 */
public class CollectionNews {

    /**
     * Returned as the same reference that is stored, with no copy, so callers that change it
     * change this page.
     */
    private List<CollectionNewsList> list;
    private int total;

    public List<CollectionNewsList> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
