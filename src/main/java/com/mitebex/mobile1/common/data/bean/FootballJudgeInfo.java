package com.mitebex.mobile1.common.data.bean;

/**
 * 足球裁判资料（裁判弹窗）。各项按服务端给的文字原样显示。
 */
public class FootballJudgeInfo {

    private String name;
    private String picUrl;
    private String nationality;
    private String countryPicUrl;
    private String age;
    /** 身份（如主裁） */
    private String identity;
    /** 场均黄牌 */
    private String yellowCardsPerGame;
    /** 场均红牌 */
    private String redCardsPerGame;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getNationality() {
        return nationality;
    }

    public String getCountryPicUrl() {
        return countryPicUrl;
    }

    public String getAge() {
        return age;
    }

    public String getIdentity() {
        return identity;
    }

    public String getYellowCardsPerGame() {
        return yellowCardsPerGame;
    }

    public String getRedCardsPerGame() {
        return redCardsPerGame;
    }
}
