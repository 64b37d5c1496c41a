/*
 * One page of comments or replies. A caller can compare pageNum with totalPage to tell whether
 * more pages remain. The list may be null.
 */
package com.mitebex.mobile1.information.data;

import java.util.List;

/**
 * 一页评论（或某条评论下的一页回复）：当前页、总页数、总条数与评论列表。
 */
public class CommitBeanList {

    private int pageNum;
    private int totalPage;
    private int totalCount;
    private List<CommitBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<CommitBean> getList() {
        return list;
    }
}
