/*
 * A data holder for one page of saved or viewed posts, with the page's items and a total count.
 */
package com.mitebex.mobile1.user.entity;

import java.util.List;

/**
 * 空间中收藏/浏览过的帖子的一页
 */
public class CommunityPost {

    private List<CommunityPostList> list;
    private int total;

    /**
     * Gives back the stored list itself, not a copy.
     */
    public List<CommunityPostList> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
