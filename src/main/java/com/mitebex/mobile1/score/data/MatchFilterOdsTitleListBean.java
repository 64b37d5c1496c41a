/*
 * Group of odds lines under one title; the list reference passed in is kept as is, so changes to
 * it show here.
 */
package com.mitebex.mobile1.score.data;

import java.util.List;

/**
 * 盘口筛选的一组：组标题与组内的各个盘口值。
 */
public class MatchFilterOdsTitleListBean {
    private String title;
    private List<FilterOdsBean> resultList;

    public MatchFilterOdsTitleListBean(String title, List<FilterOdsBean> resultList) {
        this.title = title;
        this.resultList = resultList;
    }

    public String getTitle() {
        return title;
    }

    public List<FilterOdsBean> getResultList() {
        return resultList;
    }
}
