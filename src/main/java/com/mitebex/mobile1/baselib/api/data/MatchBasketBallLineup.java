package com.mitebex.mobile1.baselib.api.data;

/**
 * 篮球比赛阵容接口的 data：与足球阵容同样的双方教练与球员列表（首发、替补），由同一个阵容列表显示。
 */
public class MatchBasketBallLineup extends MatchLineup {
}
