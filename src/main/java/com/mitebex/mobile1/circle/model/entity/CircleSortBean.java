/*
 * Carries the three list-query values for a circle (its id, recommend status and sort code) as one
 * Serializable object, so it can travel through a fragment's argument Bundle and the event bus.
 * CircleVM turns each field into a string request parameter.
 */
package com.mitebex.mobile1.circle.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleSortBean implements Serializable {

    /**
     * The fields are mutable through setters, so a receiver can overwrite one shared instance in
     * place.
     */
    @SerializedName("circleId")
    private long circleId;
    @SerializedName("recommendStatus")
    private String recommendStatus;
    @SerializedName("sort")
    private String sort;

    /**
     * 构造方法
     *
     * @param circleId        圈子id
     * @param recommendStatus 推荐状态
     * @param sort            排序码， 0-回复时间，1-主帖时间
     */
    public CircleSortBean(long circleId, String recommendStatus, String sort) {
        this.circleId = circleId;
        this.recommendStatus = recommendStatus;
        this.sort = sort;
    }

    public long getCircleId() {
        return circleId;
    }

    public String getRecommendStatus() {
        return recommendStatus;
    }

    public String getSort() {
        return sort;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

}
