/*
 * Immutable value: both numbers are fixed at construction and only read back.
 */
package com.mitebex.mobile1.micro_video.bean;

/**
 * 个人主页社区标签的条数更新：type 为标签下标，count 为该标签的总数。
 */
public class Count {

    private final int count;
    private final int type;

    public Count(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
