/*
 * One nobility tier. The server-sent fields (id, name, level in sorted, first and renewal prices,
 * valid days, trumpet count, mount animation url, text colors) have only getters. picResId, the
 * description texts and the horn flag also have setters, so the client can fill them after
 * loading. Because the class is Serializable, a whole tier can be written with Java serialization;
 * every declared field is a String, int, boolean or List of Strings.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一档贵族：名称、等级（sorted）、开通/续费价格（球钻/月）、有效天数、喇叭数、坐骑动画、可用文字颜色；picResId 及各项说明文字由客户端填写
 */
public class VipData implements Serializable {
    private String id;
    private String name;
    /**
     * The level is text, so compare it numerically only after parsing, since text order puts "10"
     * before "9".
     */
    private String sorted;
    /**
     * Prices are strings with no format check here, so any arithmetic on them needs parsing first.
     */
    private String firstPrice;
    private String renewalPrice;
    private String validCount;
    private String trumpetNum;
    private String animationUrl;
    /**
     * Java serialization of this object succeeds only if the concrete list behind this field is
     * itself Serializable, as ArrayList is.
     */
    private List<String> colorList;
    /**
     * Android resource id filled in by the client; it reads 0 until setPicResId is called.
     */
    private int picResId;
    private String mount;
    private String discount;
    private String noble;
    private String talk;
    private String seat;
    private String broadCast;
    private boolean horn;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSorted() {
        return sorted;
    }

    public String getFirstPrice() {
        return firstPrice;
    }

    public String getRenewalPrice() {
        return renewalPrice;
    }

    public String getValidCount() {
        return validCount;
    }

    public String getTrumpetNum() {
        return trumpetNum;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public List<String> getColorList() {
        return colorList;
    }

    public int getPicResId() {
        return picResId;
    }

    public void setPicResId(int picResId) {
        this.picResId = picResId;
    }

    public String getMount() {
        return mount;
    }

    public void setMount(String mount) {
        this.mount = mount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getNoble() {
        return noble;
    }

    public void setNoble(String noble) {
        this.noble = noble;
    }

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getBroadCast() {
        return broadCast;
    }

    public void setBroadCast(String broadCast) {
        this.broadCast = broadCast;
    }

    public boolean isHorn() {
        return horn;
    }

    public void setHorn(boolean horn) {
        this.horn = horn;
    }
}
