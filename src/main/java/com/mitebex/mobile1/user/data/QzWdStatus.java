/*
 * Maps a withdrawal status code to its label and a color resource id. getStatus is the way in from
 * a raw server code.
 */
package com.mitebex.mobile1.user.data;

import com.mitebex.mobile1.user.R;

/**
 * 球钻提现记录的状态：状态码、显示文字、文字颜色（颜色资源，随皮肤取值）
 */
public enum QzWdStatus {

    AUDITING(0, "审核中", R.color.color_fe9100),
    SUCCESS(1, "提现成功", R.color.color_16a854),
    FAILURE(2, "提现失败", R.color.color_e43232);

    private final int status;
    private final String text;
    private final int color;

    QzWdStatus(int status, String text, int color) {
        this.status = status;
        this.text = text;
        this.color = color;
    }

    /** 按状态码取状态，未知的状态码按审核中处理 */
    public static QzWdStatus getStatus(int status) {
        // A linear scan over the three values. A code such as 5 matches none of them and falls
        // through to the default.
        for (QzWdStatus item : values()) {
            if (item.status == status) {
                return item;
            }
        }
        return AUDITING;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns an R.color resource id, not an ARGB value, so resolve it through the resources
     * before painting text.
     */
    public int getColor() {
        return color;
    }
}
