/*
 * Holds one selectable avatar option: an image string plus a click flag that setClick changes
 * after creation.
 */
package com.mitebex.mobile1.user.data;

/**
 * 可选头像列表的一项：图片地址与是否选中
 */
public class UserIconData {

    private String strImage;
    /**
     * Defaults to false, so a new item starts unselected until setClick(true).
     */
    private boolean click;

    public String getStrImage() {
        return strImage;
    }

    public void setStrImage(String strImage) {
        this.strImage = strImage;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
