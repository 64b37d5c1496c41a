package com.mitebex.mobile1.common.data.bean;

/**
 * 足球球员资料（阵容里点球员时的弹窗）。各项按服务端给的文字原样显示。
 */
public class FootballPlayerInfo {

    private String name;
    private String picUrl;
    private String nationality;
    private String age;
    private String height;
    private String weight;
    /** 身价 */
    private String marketvalue;
    /** 常踢位置 */
    private String positionOften;
    /** 球衣号码（如 "9号"） */
    private String shirtNumber;
    /** 评分 */
    private String rating;
    /** 首发次数 */
    private String started;
    /** 球队胜率 */
    private String wRate;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getNationality() {
        return nationality;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getMarketvalue() {
        return marketvalue;
    }

    public String getPositionOften() {
        return positionOften;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getRating() {
        return rating;
    }

    public String getStarted() {
        return started;
    }

    public String getWRate() {
        return wRate;
    }
}
