package com.mitebex.mobile1.common.data.bean;

/**
 * 足球教练资料：姓名、年龄、身份、国籍（国旗）、头像、所在球队队徽、执教起止、执教场次、胜率、积分。
 */
public class FootballCoachInfo {

    private String name;
    private String age;
    private String identity;
    private String nationality;
    private String countryPicUrl;
    private String picUrl;
    private String teamLogo;
    private String careerStartEnd;
    private String count;
    private String wRate;
    private String score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public String getIdentity() {
        return identity;
    }

    public String getNationality() {
        return nationality;
    }

    public String getCountryPicUrl() {
        return countryPicUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getCareerStartEnd() {
        return careerStartEnd;
    }

    public String getCount() {
        return count;
    }

    public String getWRate() {
        return wRate;
    }

    public String getScore() {
        return score;
    }
}
