package com.mitebex.mobile1.information.ui.profile.data;

/**
 * 联赛信息
 */
public class MatchLeagueInfo {
	//联赛id
	public int id;
	//运动id
	public int sportId;
	//类型
	public int type;
	//分类ID
	public int categoryId;
	//中文简称
	public String cnAlias;
	//英文简称
	public String enAlias;
	//中文名称
	public String cnName;
	//英文名称
	public String enName;
	//logo
	public String logoUrl;
	//是否热门赛事
	public int isHot;
	//当前赛季id
	public int currentSeasonId;
}
