package com.mitebex.mobile1.information.ui.profile.data;

/**
 * 比赛球员数据
 */
public class MatchPlayerBean {
	//姓名
	public String playerName;
	//国籍
	public String nationality;
	//头像
	public String playerLogo;
	//所属球队
	public String teamName;
	//球员id
	public int playerId;
	//进球数
	public int goals;
	//出场
	public int presence;
	//出场时间
	public int playingTime;
	//点球数量
	public int penalties;
	//助攻数量
	public String assist;
}
