/*
 * Plain record of one league's list fields, all public, with the times and prize pool kept as
 * strings.
 */
package com.mitebex.mobile1.baselib.data;

/**
 * 电竞联赛资料：名称、logo、时间、奖金池、举办城市；isFollow 为 1 表示已关注
 */
public class MatchDataItem {
    public String id;
    public String cnName;
    public String logoUrl;
    public String startTime;
    public String endTime;
    public String pricePool;
    public String cityName;
    public int isFollow;
}
