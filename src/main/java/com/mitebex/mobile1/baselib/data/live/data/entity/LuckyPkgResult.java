/*
 * Read-only result pair: a receiver flag that defaults to false and a String value.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 福袋开奖结果：是否中奖与所得球钻 */
public class LuckyPkgResult {
    private boolean receiver;
    private String qz;

    public boolean isReceiver() {
        return receiver;
    }

    public String getQz() {
        return qz;
    }
}
