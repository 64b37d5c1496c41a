package com.mitebex.mobile1.information.ui.home.bean;

/**
 * 发布资讯时可选的标签（球员、球队、杯赛球队……）：名称、图标、类型；check 为是否选中（客户端状态）。
 */
public class IndexLableLetterBean {

    private String id;
    private String lable;
    private String picUrl;
    private int type;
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

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
