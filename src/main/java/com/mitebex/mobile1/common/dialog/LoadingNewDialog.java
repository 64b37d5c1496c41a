package com.mitebex.mobile1.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面的阻塞式加载框：转圈加一行可选文字，点外部不消失。
 */
public class LoadingNewDialog extends Dialog {

    private final TextView messageView;
    private final ProgressBar progressView;
    private final ImageView iconView;

    public LoadingNewDialog(Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);
        progressView = new ProgressBar(context);
        root.addView(progressView);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        root.addView(iconView);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        messageView.setPadding(0, dp(context, 8), 0, 0);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setDimAmount(0f);
        }
    }

    /**
     * 空文字时只显示转圈。
     */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * 每次显示都从转圈开始（上一次可能停在结果状态）。
     */
    @Override
    public void show() {
        progressView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        super.show();
    }

    /**
     * 操作有了结果：转圈换成结果图标，图标与文字由调用方设置。
     */
    public void showResultState() {
        progressView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
