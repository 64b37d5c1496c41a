/*
 * A data holder for one page of a user's micro videos: the page's items plus a total count.
 */
package com.mitebex.mobile1.user.entity;

import java.util.List;

/**
 * 个人微视频的一页
 */
public class MicroVideo {

    private List<MicroVideoList> list;
    private int total;

    public List<MicroVideoList> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
