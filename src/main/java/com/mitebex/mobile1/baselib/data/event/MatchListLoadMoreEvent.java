package com.mitebex.mobile1.baselib.data.event;

/**
 * 赛事列表加载更多事件
 */
public class MatchListLoadMoreEvent {
}
