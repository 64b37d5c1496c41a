/*
 * Builds a prompt dialog fragment in code from values that the chained setters store beforehand,
 * and reads those values once in onCreateView. The top image, background and text color each fall
 * back to a default when left at 0, and a cancel button appears only for non-empty cancel text.
 * Both buttons dismiss with state loss allowed. Only the confirm button also calls the
 * OnSureListener, and it does so after dismissing.
 */
package com.mitebex.mobile1.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mitebex.mobile1.common.base.BaseDialogFragment;

/**
 * 通用提示框：可选顶部图片、一段文字、“取消/确定”两个按钮（不设取消文字时只有确定）。按任一按钮都会关闭。
 */
public class PromptDialog extends BaseDialogFragment {

    public interface OnSureListener {
        void onSure();
    }

    private String content;

    private String sureText = "确定";

    /**
     * Null or empty means no cancel button, so the confirm button alone fills the row.
     */
    private String cancelText;

    /**
     * 0 means no top image is added.
     */
    @DrawableRes
    private int topImageRes;

    /**
     * 0 selects the built-in white background with 12dp rounded corners.
     */
    @DrawableRes
    private int bgRes;

    /**
     * 0 selects the default content text color.
     */
    @ColorRes
    private int contentColorRes;

    private OnSureListener sureListener;

    /**
     * Each setter only stores a field and returns this for chaining. The values are read when the
     * view is created, so changes made after that point do not reach the screen.
     */
    public PromptDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public PromptDialog setTopImage(@DrawableRes int res) {
        this.topImageRes = res;
        return this;
    }

    public PromptDialog setBgRes(@DrawableRes int res) {
        this.bgRes = res;
        return this;
    }

    public PromptDialog setContentColor(@ColorRes int res) {
        this.contentColorRes = res;
        return this;
    }

    public PromptDialog setSureText(String text) {
        this.sureText = text;
        return this;
    }

    public PromptDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public PromptDialog setOnSureListener(OnSureListener listener) {
        this.sureListener = listener;
        return this;
    }

    /**
     * No layout resource is used; onCreateView builds the whole view in code.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        // Keeps the dialog at least 280dp wide, even for a short message.
        root.setMinimumWidth(dp(280));
        if (bgRes != 0) {
            root.setBackgroundResource(bgRes);
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(12));
            root.setBackground(bg);
        }
        if (topImageRes != 0) {
            ImageView top = new ImageView(context);
            top.setImageResource(topImageRes);
            root.addView(top);
        }
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(contentColorRes != 0 ? ContextCompat.getColor(context, contentColorRes) : Color.parseColor("#333333"));
        contentView.setPadding(0, pad, 0, pad);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (!TextUtils.isEmpty(cancelText)) {
            // A cancel tap only dismisses; the sure listener is not called.
            buttons.addView(button(context, cancelText, Color.parseColor("#999999"), v -> dismissAllowingStateLoss()),
                    new LinearLayout.LayoutParams(0, dp(40), 1f));
        }
        // Dismisses first and then notifies. The state-loss variant avoids the exception that a
        // plain dismiss throws once the host's state has been saved.
        buttons.addView(button(context, sureText, Color.parseColor("#ff5722"), v -> {
            dismissAllowingStateLoss();
            if (sureListener != null) {
                sureListener.onSure();
            }
        }), new LinearLayout.LayoutParams(0, dp(40), 1f));
        // A full-width row lets the weight-1 buttons split it evenly: two buttons get half each,
        // and a lone confirm button gets all of it.
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Also stores the built view in the rootView field inherited from BaseDialogFragment.
        rootView = root;
        return root;
    }

    private TextView button(Context context, String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Needs the fragment to be attached, because getResources reads the host context; the result
     * is truncated, so 12dp at density 2.625 becomes 31.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
