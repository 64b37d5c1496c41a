/*
 * Pairs an int count of openable boxes with the next LuckyBox, which may be null.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;


/**
 * 直播间幸运宝箱：可开启个数与下一个宝箱
 */
public class LuckyBoxGroup {
    private int enableCount;
    private LuckyBox next;

    public int getEnableCount() {
        return enableCount;
    }

    public LuckyBox getNext() {
        return next;
    }
}
