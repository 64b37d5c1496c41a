/*
 * Gson-mapped, Serializable bean for an activity rule, fetched from the path held in
 * GET_ACTIVITY_RULE and extending TemplateBean. Each JSON field has a plain getter and setter that
 * store or return the value unchanged.
 */
package com.mitebex.mobile1.base.user.bean;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.template.TemplateBean;

import java.io.Serializable;

public class ActRule extends TemplateBean implements Serializable {
    /**
     * Appends the rule path to StringChartEncrypt.url_qiu; as a static final it is built once,
     * when the class loads.
     */
    public final static String GET_ACTIVITY_RULE = StringChartEncrypt.url_qiu + "-usercenter/activity/v1/get/rule";

    @SerializedName("activityRule")
    private int activityRule;
    @SerializedName("activityStatus")
    private int activityStatus;
    @SerializedName("activityType")
    private int activityType;
    /**
     * Mapped from JSON key adCOut but exposed as getCo and setCo, so searches by field name miss
     * the accessors.
     */
    @SerializedName("adCOut")
    private int adCOut;
    @SerializedName("createTime")
    private String createTime;//	创建时间
    @SerializedName("id")
    private String id;//	主键
    /**
     * Kept as a String while stepMoney is an int, so callers must parse it before doing
     * arithmetic.
     */
    @SerializedName("leastMoney")
    private String leastMoney;
    @SerializedName("peoperRecommend")
    private int peoperRecommend;
    @SerializedName("recommend")
    private int recommend;// 	推荐人数
    @SerializedName("ruleExplain")
    private String ruleExplain;// 	规则说明
    @SerializedName("stepMoney")
    private int stepMoney;

    public int getActivityRule() {
        return activityRule;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getActivityType() {
        return activityType;
    }

    /**
     * Returns the adCOut field; setCo below writes the same field.
     */
    public int getCo() {
        return adCOut;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getLeastMoney() {
        return leastMoney;
    }

    public int getPeoperRecommend() {
        return peoperRecommend;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getRuleExplain() {
        return ruleExplain;
    }

    public int getStepMoney() {
        return stepMoney;
    }

    public void setActivityRule(int activityRule) {
        this.activityRule = activityRule;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCo(int co) {
        this.adCOut = co;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeastMoney(String leastMoney) {
        this.leastMoney = leastMoney;
    }

    public void setPeoperRecommend(int peoperRecommend) {
        this.peoperRecommend = peoperRecommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRuleExplain(String ruleExplain) {
        this.ruleExplain = ruleExplain;
    }

    public void setStepMoney(int stepMoney) {
        this.stepMoney = stepMoney;
    }
}
