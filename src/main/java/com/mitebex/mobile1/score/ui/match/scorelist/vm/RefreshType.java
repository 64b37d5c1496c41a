package com.mitebex.mobile1.score.ui.match.scorelist.vm;

/**
 * Kind of request that started a list refresh.
 */
public enum RefreshType {
    LOADING,
    FILTER_LOADING,//筛选请求
    PULL_LOADING,//下拉刷新请求
    NO_LOADING,
    TIMER_LOADING,//定时请求
    CACHE,//缓存取数据
    TAB_LOADING;//tab切换请求
}
