/*
 * Shows a reminder dialog, built in code, that the user's nobility tier expires on a given date.
 * The name, date and renew listener are fixed in the constructor and used once in onCreate to
 * build the message. "知道了" only dismisses. "立即续费" dismisses and then calls the renew listener if
 * one was given, so a null listener still closes the dialog.
 */
package com.mitebex.mobile1.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.common.utils.DisplayUtil;

/**
 * 贵族即将到期提醒：显示贵族名称与到期时间，"立即续费"关闭对话框并回调 onRenew，"知道了"只关闭。
 */
public class NobilityWillExpireDialog extends Dialog {

    public interface OnRenewListener {
        void onRenew();
    }

    /**
     * Final fields set in the constructor, so the message cannot change after creation; build a
     * new dialog for new values.
     */
    private final String expireDate;
    private final String nobilityName;
    private final OnRenewListener listener;

    public NobilityWillExpireDialog(Context context, String expireDate, String nobilityName, OnRenewListener listener) {
        super(context);
        this.expireDate = expireDate;
        this.nobilityName = nobilityName;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = DisplayUtil.dpToPx(16f);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView message = new TextView(getContext());
        // A null name or date is replaced by an empty string so the message never shows the word
        // null; the other words around it stay.
        message.setText("您的" + (nobilityName == null ? "" : nobilityName) + "贵族将于 " + (expireDate == null ? "" : expireDate)
                + " 到期，到期后特权将失效");
        message.setTextSize(15);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad, 0, 0);
        TextView close = new TextView(getContext());
        close.setText("知道了");
        close.setPadding(pad, pad / 2, pad, pad / 2);
        // Closing here triggers no callback, so the caller cannot tell this choice apart from a
        // dismiss by other means.
        close.setOnClickListener(v -> dismiss());
        TextView renew = new TextView(getContext());
        renew.setText("立即续费");
        renew.setPadding(pad, pad / 2, pad, pad / 2);
        // Dismiss runs before the callback, so the dialog is closed whether or not the listener
        // exists or opens something else.
        renew.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onRenew();
            }
        });
        // The add order places "知道了" to the left of "立即续费" within the row aligned to the end edge.
        buttons.addView(close);
        buttons.addView(renew);
        root.addView(buttons);
        setContentView(root);
    }
}
