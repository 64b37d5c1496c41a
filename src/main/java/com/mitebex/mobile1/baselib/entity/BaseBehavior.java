/*
 * Immutable record of one user behavior: a BehaviorType plus a start time and an end time.
 * getUpStr serializes it to a JSON string with Gson's JsonObject, and the type's getUpUrl gives
 * the path it is sent to.
 */
package com.mitebex.mobile1.baselib.entity;

import com.google.gson.JsonObject;

/**
 * 一段用户行为：页面类型和停留的起止时间，由 BehaviorReportManger 上报。
 */
public class BaseBehavior {

    /** 行为类型和各自的上报接口（服务端地址之后的路径） */
    public enum BehaviorType {
        /** 赛事主页停留 */
        HOME_TAG("app/behavior/home");

        /**
         * Fixed for each constant when the enum is constructed.
         */
        private final String upUrl;

        BehaviorType(String upUrl) {
            this.upUrl = upUrl;
        }

        public String getUpUrl() {
            return upUrl;
        }
    }

    private final BehaviorType bevaviorTypeName;
    private final long startTime;
    private final long endTime;

    public BaseBehavior(BehaviorType type, long startTime, long endTime) {
        this.bevaviorTypeName = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public BehaviorType getBevaviorTypeName() {
        return bevaviorTypeName;
    }

    /** 上报的 JSON：开始、结束时间和停留时长（毫秒） */
    public String getUpStr() {
        JsonObject json = new JsonObject();
        // Sends the enum constant name, such as HOME_TAG, not the path. A null type given to the
        // constructor throws a NullPointerException here.
        json.addProperty("type", bevaviorTypeName.name());
        json.addProperty("startTime", startTime);
        json.addProperty("endTime", endTime);
        // Duration is computed rather than stored. For example, start 1000 and end 4000 give 3000,
        // and an end before the start gives a negative value.
        json.addProperty("duration", endTime - startTime);
        return json.toString();
    }
}
