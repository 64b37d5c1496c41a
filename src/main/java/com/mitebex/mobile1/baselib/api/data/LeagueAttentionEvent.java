package com.mitebex.mobile1.baselib.api.data;

/** 事件：资料库赛事的关注状态变了（KEY_MATCH_LIB_LEAGUE_ATTENTION） */
public class LeagueAttentionEvent {
}
