/*
 * Group of leagues under one title; the constructor keeps the list reference it is given, so later
 * changes to that list show here.
 */
package com.mitebex.mobile1.score.data;

import java.util.List;

/**
 * 赛事筛选的一组：组标题（如“热”或首字母）与组内的联赛/国家。
 */
public class MatchFilterDataTitleListBean {
    private String title;
    private List<MatchFilterDataLeagueBean> resultList;

    public MatchFilterDataTitleListBean(String title, List<MatchFilterDataLeagueBean> resultList) {
        this.title = title;
        this.resultList = resultList;
    }

    public String getTitle() {
        return title;
    }

    public List<MatchFilterDataLeagueBean> getResultList() {
        return resultList;
    }
}
