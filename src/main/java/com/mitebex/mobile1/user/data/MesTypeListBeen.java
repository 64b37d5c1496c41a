/*
 * One entry of a typed message list. The type code decides which title, content and time text the
 * row shows.
 */
package com.mitebex.mobile1.user.data;

/**
 * 消息列表的一条（系统消息、点赞等），服务端按类型下发
 */
public class MesTypeListBeen {

    private int type;
    private String title;
    private String content;
    private String headImage;
    /** 消息时间的展示文本 */
    private String differText;
    /** 点赞消息的时间展示文本 */
    private String differDianZan;
    /**
     * Unlike the other fields, this one is public and has no getter, so callers read it directly.
     */
    public long senderUserId;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getDifferText() {
        return differText;
    }

    public String getDifferDianZan() {
        return differDianZan;
    }
}
