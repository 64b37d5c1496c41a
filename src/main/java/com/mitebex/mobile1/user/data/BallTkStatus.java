/*
 * Maps order status codes 0 to 4 to a label and an ARGB color, each color parsed once when the
 * enum loads. getStatus scans values in order, so an unknown code falls back to CLOSED instead of
 * failing.
 */
package com.mitebex.mobile1.user.data;

import android.graphics.Color;

/**
 * 充值 / 消费记录的订单状态：状态码、显示文字、文字颜色
 */
public enum BallTkStatus {

    WAIT_PAY(0, "待支付", Color.parseColor("#FE9100")),
    PAYING(1, "支付中", Color.parseColor("#FE9100")),
    SUCCESS(2, "支付成功", Color.parseColor("#16A854")),
    FAILURE(3, "支付失败", Color.parseColor("#E43232")),
    CLOSED(4, "已关闭", Color.parseColor("#999999"));

    private final int status;
    private final String text;
    private final int color;

    BallTkStatus(int status, String text, int color) {
        this.status = status;
        this.text = text;
        this.color = color;
    }

    /** 按状态码取状态，未知的状态码按已关闭处理 */
    public static BallTkStatus getStatus(int status) {
        for (BallTkStatus item : values()) {
            if (item.status == status) {
                return item;
            }
        }
        // Example: code 7 or -1 yields CLOSED, with the grey #999999 color.
        return CLOSED;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
