/*
 * Shows a fixed-text permission explanation with reject and agree buttons, built entirely in code,
 * and passes each button tap to one SureOrCancelListener. Neither button dismisses the dialog, so
 * the listener has to close it or it stays on screen.
 */
package com.mitebex.mobile1.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 申请权限前的说明框：“同意”去申请，“拒绝”不申请继续使用。只能通过按钮关闭。
 */
public class PermissionDialog extends Dialog {

    /**
     * Agree calls sure and reject calls cancel; no dismiss follows either call.
     */
    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    /**
     * Null until set; taps made while it is null do nothing.
     */
    private SureOrCancelListener listener;

    public PermissionDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 20dp in pixels, used for the outer padding and for the message's vertical spacing; at
        // density 2.0 this is 40px.
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 12));
        root.setBackground(bg);
        TextView title = new TextView(context);
        title.setText("权限申请");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView content = new TextView(context);
        content.setText("为保障账号安全和推送消息，需要获取设备信息（读取手机状态）权限。拒绝后不影响基本功能。");
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setPadding(0, pad, 0, pad);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("拒绝");
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
        });
        TextView sure = new TextView(context);
        sure.setText("同意");
        sure.setGravity(Gravity.CENTER);
        sure.setTextColor(Color.parseColor("#ff5722"));
        sure.setOnClickListener(v -> {
            if (listener != null) {
                listener.sure();
            }
        });
        // Both buttons have zero width and weight 1, so they split the row into equal halves, each
        // 40dp tall.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(context, 40), 1f));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, dp(context, 40), 1f));
        root.addView(buttons);
        setContentView(root);
        // The transparent window background lets the white rounded-corner drawable show its
        // corners instead of a rectangular frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    /**
     * Converts dp to pixels with the screen density and truncates toward zero, so 12dp at density
     * 2.625 is 31.5 and comes back as 31.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
