package com.mitebex.mobile1.base.event;

/**
 * Eventbus 刷新比分数据
 */
public class TimeToRefreshScoreDataEvent {
}
