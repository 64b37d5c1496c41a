/*
 * Mutable parameter object with a getter and setter for every field, so an instance can be filled
 * step by step. Strings stay null and numbers stay 0 until set.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 发/抢福袋的参数：房间、聊天室、主播、福袋 id、金额（球钻）、个数与类型 */
public class LuckyPkgParams {
    private String roomId;
    private String chatId;
    private String anchorId;
    private String luckyPkgId;
    /**
     * A long, so large amounts fit, but nothing here rejects zero or negative values.
     */
    private long mount;
    private int num;
    /**
     * subType and type are plain ints with no range check. This class does not define their
     * allowed values.
     */
    private int subType;
    private int type;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getLuckyPkgId() {
        return luckyPkgId;
    }

    public void setLuckyPkgId(String luckyPkgId) {
        this.luckyPkgId = luckyPkgId;
    }

    public long getMount() {
        return mount;
    }

    public void setMount(long mount) {
        this.mount = mount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
