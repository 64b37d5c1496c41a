/*
 * Generic page of results: the current page number, the total page count and the items of type T
 * for that page.
 */
package com.mitebex.mobile1.baselib.data;

import java.util.List;

/**
 * 分页数据
 */
public class PageResponse<T> {
    private int pageNum;
    private int totalPage;
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getList() {
        return list;
    }
}
