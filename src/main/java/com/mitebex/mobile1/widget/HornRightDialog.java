/*
 * Builds a white vertical dialog in code that says the user has too few horns. Below the message,
 * a row holds two text buttons aligned to the end edge: "取消" and then "去开通". Each button only
 * forwards to the listener's cancel or sure method and never dismisses, so closing the dialog is
 * up to the listener. The click handlers read the listener field when tapped, so it can be set
 * before or after the dialog is shown. With no listener set, taps do nothing and the dialog stays
 * open.
 */
package com.mitebex.mobile1.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.common.utils.DisplayUtil;

/**
 * 喇叭不足提示：说明开通"皇帝"贵族可获得喇叭，"去开通"回调 sure，"取消"回调 cancel（关闭由监听方决定）。
 */
public class HornRightDialog extends Dialog {

    /**
     * Neither method is preceded by a dismiss, so each implementation decides whether the dialog
     * closes.
     */
    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    /**
     * Null until setSureOrCancelListener is called, and read again on every click.
     */
    private SureOrCancelListener listener;

    public HornRightDialog(Activity activity) {
        super(activity);
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 16dp value converted to pixels is used both for the outer padding and for the gap
        // above the button row.
        int pad = DisplayUtil.dpToPx(16f);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView message = new TextView(getContext());
        message.setText("您的喇叭数量不足，开通皇帝贵族即可获得喇叭");
        message.setTextSize(15);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(getContext());
        // Gravity END pushes the buttons to the trailing edge; the add order puts "取消" before
        // "去开通".
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad, 0, 0);
        buttons.addView(button("取消", v -> {
            if (listener != null) {
                listener.cancel();
            }
        }));
        buttons.addView(button("去开通", v -> {
            if (listener != null) {
                listener.sure();
            }
        }));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Makes a plain TextView act as a button with 12dp horizontal padding and half that
     * vertically; integer division means that if dpToPx(12) gives 25, the vertical padding is 12.
     */
    private TextView button(String text, View.OnClickListener onClick) {
        TextView button = new TextView(getContext());
        int pad = DisplayUtil.dpToPx(12f);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setText(text);
        button.setTextSize(15);
        button.setOnClickListener(onClick);
        return button;
    }
}
