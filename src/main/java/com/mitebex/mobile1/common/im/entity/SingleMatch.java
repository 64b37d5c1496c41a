/*
 * Minimal holder that records a single match through a public matchId.
 */
package com.mitebex.mobile1.common.im.entity;

/**
 * 推送解析时登记的单场比赛（比赛 id）。
 */
public class SingleMatch {
    public int matchId;
}
