/*
 * One lucky box's state. openTime is the only field a caller can change, and key is a local tag.
 * Times are kept as Strings, while countdown is a long.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 直播间幸运宝箱：第几个、开启状态、开启时间（毫秒）、倒计时；last 为最后一个，next 为下一个待开启；key 为客户端记录的开启标识
 */
public class LuckyBox {
    private int index;
    private String name;
    private String imgUrl;
    private String type;
    private String price;
    private String openStatus;
    private String openTime;
    /**
     * Kept as text, so any time arithmetic must parse it first.
     */
    private String currentTime;
    private long countdown;
    private int enableCount;
    /**
     * last and next default to false when the source omits them.
     */
    private boolean last;
    private boolean next;
    /**
     * Marked transient, so Java serialization skips it, as do JSON mappers that honour transient.
     * It has a setter but no getter.
     */
    private transient String key;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public String getOpenTime() {
        return openTime;
    }

    /**
     * Lets a caller overwrite the open time as text. No format is checked.
     */
    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public long getCountdown() {
        return countdown;
    }

    public int getEnableCount() {
        return enableCount;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isNext() {
        return next;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
