/*
 * Maps numeric match status codes to their Chinese display labels and back. All three static
 * lookups scan values() linearly and stop at the first match. When nothing matches, they fall back
 * to INVALID, which has code -3235 and an empty label.
 */
package com.mitebex.mobile1.match.model;

import android.text.TextUtils;

public enum MatchStatusCode {
    INVALID(-3235, ""),
    UN_START(0, "未开始"),
    UP_HALF(1, "上半场"),
    DOWN_HALF(2, "下半场"),
    MATCHING(10, "进行中"),
    PAUSE(30, "暂停"),
    CANCEL(40, "取消"),
    DELAY(41, "延期"),
    PUT_OFF(42, "推迟"),
    SHUT_DOWN(43, "中断"),
    FIRST_ROUND(10001, "第一局"),
    SECOND_ROUND(10002, "第二局"),
    THIRD_ROUND(10003, "第三局"),
    FORTH_ROUND(10004, "第四局"),
    FIFTH_ROUND(10005, "第五局");

    /**
     * Both fields are public and not final, so a change made through any constant is seen by every
     * later lookup in the process.
     */
    public int code;
    public String desc;

    MatchStatusCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Null or empty input returns INVALID.code before the loop, so INVALID's own empty label can
     * never be matched. Any other input must match exactly; for example "暂停" gives 30.
     */
    public static int getCode(String desc){
        if (TextUtils.isEmpty(desc)) {
            return INVALID.code;
        }
        for (MatchStatusCode code : MatchStatusCode.values()) {
            if (desc.equals(code.desc)){
                return code.code;
            }
        }
        return INVALID.code;
    }
    /**
     * An unknown code returns INVALID.desc, which is the empty string rather than null. For
     * example, getDesc(99) gives "".
     */
    public static String getDesc(int code){
        for (MatchStatusCode value : MatchStatusCode.values()) {
            if (value.code == code){
                return value.desc;
            }
        }
        return INVALID.desc;
    }

    /**
     * Works like getDesc but returns the constant itself. An unknown code such as 3 yields
     * INVALID, never null.
     */
    public static MatchStatusCode typeOfValue(int code) {
        for (MatchStatusCode matchStatusCode : values()) {
            if (matchStatusCode.code == code)
                return matchStatusCode;
        }
        return INVALID;
    }

    @Override
    public String toString() {
        return "MatchStatusCode{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                '}';
    }
}
