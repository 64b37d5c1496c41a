package com.mitebex.mobile1.common.data.bean;

/**
 * 足球球员详情（分析页伤停名单里点球员时的弹窗）：与阵容弹窗同样的球员资料。
 */
public class FootballPlayerInfoDetail extends FootballPlayerInfo {
}
