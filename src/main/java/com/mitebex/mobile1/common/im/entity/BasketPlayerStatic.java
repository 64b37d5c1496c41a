/*
 * Gson model for basketball player leaders on each side. For home and away it holds the top score,
 * backboard and assist values, each paired with the matching name field. Every field is a string,
 * so values arrive as text and are never parsed here. The class has getters but no setters, so the
 * fields change only through reflection such as Gson's. toString prints all twelve fields.
 */
package com.mitebex.mobile1.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class BasketPlayerStatic extends PsBean {
    /**
     * Numbers are kept as strings: Gson stores a JSON number as its text, and a missing key leaves
     * null rather than 0.
     */
    @SerializedName("awayAssistMax")
    private String awayAssistMax;
    @SerializedName("awayAssistMaxName")
    private String awayAssistMaxName;
    @SerializedName("awayBackboardMax")
    private String awayBackboardMax;
    @SerializedName("awayBackboardMaxName")
    private String awayBackboardMaxName;
    @SerializedName("awayScoreMax")
    private String awayScoreMax;
    @SerializedName("awayScoreMaxName")
    private String awayScoreMaxName;
    @SerializedName("homeAssistMax")
    private String homeAssistMax;
    @SerializedName("homeAssistMaxName")
    private String homeAssistMaxName;
    @SerializedName("homeBackboardMax")
    private String homeBackboardMax;
    @SerializedName("homeBackboardMaxName")
    private String homeBackboardMaxName;
    @SerializedName("homeScoreMax")
    private String homeScoreMax;
    @SerializedName("homeScoreMaxName")
    private String homeScoreMaxName;

    public String getAwayAssistMax() {
        return this.awayAssistMax;
    }

    public String getAwayAssistMaxName() {
        return this.awayAssistMaxName;
    }

    public String getAwayBackboardMax() {
        return this.awayBackboardMax;
    }

    public String getAwayBackboardMaxName() {
        return this.awayBackboardMaxName;
    }

    public String getAwayScoreMax() {
        return this.awayScoreMax;
    }

    public String getAwayScoreMaxName() {
        return this.awayScoreMaxName;
    }

    public String getHomeAssistMax() {
        return this.homeAssistMax;
    }

    public String getHomeAssistMaxName() {
        return this.homeAssistMaxName;
    }

    public String getHomeBackboardMax() {
        return this.homeBackboardMax;
    }

    public String getHomeBackboardMaxName() {
        return this.homeBackboardMaxName;
    }

    public String getHomeScoreMax() {
        return this.homeScoreMax;
    }

    public String getHomeScoreMaxName() {
        return this.homeScoreMaxName;
    }

    /**
     * Prints home score, then away score, then the backboard and assist pairs in the same
     * home-then-away order, with name before value. This order differs from the field order above.
     * Inherited PsBean fields are not printed.
     */
    @Override
    public String toString() {
        return "BasketPlayerStatic{homeScoreMaxName='" + this.homeScoreMaxName + "', homeScoreMax='" + this.homeScoreMax + "', awayScoreMaxName='" + this.awayScoreMaxName + "', awayScoreMax='" + this.awayScoreMax + "', homeBackboardMaxName='" + this.homeBackboardMaxName + "', homeBackboardMax='" + this.homeBackboardMax + "', awayBackboardMaxName='" + this.awayBackboardMaxName + "', awayBackboardMax='" + this.awayBackboardMax + "', homeAssistMaxName='" + this.homeAssistMaxName + "', homeAssistMax='" + this.homeAssistMax + "', awayAssistMaxName='" + this.awayAssistMaxName + "', awayAssistMax='" + this.awayAssistMax + "'}";
    }
}
