/*
 * Read-only coach profile. No setter or constructor assigns the fields, so they stay null unless
 * deserialization fills them.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 球队主教练 */
public class Coach {
    private String cnName;
    private String picUrl;
    /**
     * Boxed, so it can be null; unboxing it without a check throws NullPointerException.
     */
    private Integer age;
    private String nationality;
    /** 上任时间 */
    private String start;
    /** 胜率（百分数） */
    private String wRate;

    public String getCnName() {
        return cnName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Integer getAge() {
        return age;
    }

    public String getNationality() {
        return nationality;
    }

    public String getStart() {
        return start;
    }

    public String getWRate() {
        return wRate;
    }
}
