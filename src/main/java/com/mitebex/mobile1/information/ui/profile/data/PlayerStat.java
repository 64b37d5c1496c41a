package com.mitebex.mobile1.information.ui.profile.data;

/**
 * 俱乐部球员的赛季数据，字段同 MatchPlayerBean（姓名、进球、助攻、出场……）
 */
public class PlayerStat extends MatchPlayerBean {
}
