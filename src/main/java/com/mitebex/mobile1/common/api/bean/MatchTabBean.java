package com.mitebex.mobile1.common.api.bean;

import java.util.List;

/**
 * 比分页的赛事标签配置（主页启动时拉取，由 ScoreTabUtil 缓存）。
 */
public class MatchTabBean {

    private List<ScoreLeagueTabBean> list;

    public List<ScoreLeagueTabBean> getList() {
        return list;
    }
}
