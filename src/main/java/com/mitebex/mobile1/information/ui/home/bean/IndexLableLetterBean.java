/*
 * Describes one selectable tag with its display name, icon URL and type code. Apart from check,
 * every field is read-only.
 */
package com.mitebex.mobile1.information.ui.home.bean;

import java.io.Serializable;

/**
 * 发布资讯时可选的标签（球员、球队、杯赛球队……）：名称、图标、类型（"1" 到 "4"）；check 为是否选中（客户端状态）。
 * 选中的标签随结果 Intent 与草稿序列化传递。
 */
public class IndexLableLetterBean implements Serializable {

    private String id;
    private String lable;
    private String picUrl;
    private String type;
    /**
     * Not transient, so the selected state is kept when the object is serialized.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getLable() {
        return lable;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
