/*
 * Plain data item for one share panel entry. type decides what a click does, name and iconRes fill
 * the cell, and label is added to the name only when showLabel is also true.
 */
package com.mitebex.mobile1.common.sharesdk;

import androidx.annotation.DrawableRes;

/**
 * 分享面板的一项：类型（决定点击后的动作）、名称、图标，以及可选的角标文字。
 */
public class InfoShareBean {

    private int type;

    private String name;

    /**
     * Zero means no icon; the adapter then leaves the icon view as it is.
     */
    @DrawableRes
    private int iconRes;

    private String label;

    private boolean showLabel;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }
}
