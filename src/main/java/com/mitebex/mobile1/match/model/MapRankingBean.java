package com.mitebex.mobile1.match.model;

/**
 * CS 赛事的地图排名：地图、场次与 CT / T 方胜率（百分数）
 */
public class MapRankingBean {
    public String mapName;
    public String mapLogoUrl;
    public int matchCount;
    public String adWRCt;//--CT方胜率
    public String adWRT;//--T方胜率
}
