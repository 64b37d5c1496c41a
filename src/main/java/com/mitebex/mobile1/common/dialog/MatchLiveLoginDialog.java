package com.mitebex.mobile1.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.common.base.BaseDialogFragment;

/**
 * 未登录观看直播到时限时的登录提示。强制登录时不能关闭（没有关闭按钮，点外部和返回键无效）。
 */
public class MatchLiveLoginDialog extends BaseDialogFragment {

    public interface OnLoginClickListener {
        void onLoginClick();
    }

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    private OnLoginClickListener loginClickListener;

    private OnCloseClickListener closeClickListener;

    private boolean forceLogin;

    private TextView closeView;

    public void setOnLoginClickListener(OnLoginClickListener listener) {
        this.loginClickListener = listener;
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.closeClickListener = listener;
    }

    /**
     * 显示中也可切换。
     */
    public void setForceLogin(boolean forceLogin) {
        this.forceLogin = forceLogin;
        setCancelable(!forceLogin);
        if (closeView != null) {
            closeView.setVisibility(forceLogin ? View.GONE : View.VISIBLE);
        }
    }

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
        FrameLayout root = new FrameLayout(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        box.setBackground(bg);
        TextView message = new TextView(context);
        message.setText("登录后可继续观看直播");
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setTextColor(Color.parseColor("#333333"));
        box.addView(message);
        TextView login = new TextView(context);
        login.setText("立即登录");
        login.setTextColor(Color.WHITE);
        login.setGravity(Gravity.CENTER);
        GradientDrawable loginBg = new GradientDrawable();
        loginBg.setColor(Color.parseColor("#ff5722"));
        loginBg.setCornerRadius(dp(20));
        login.setBackground(loginBg);
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(dp(200), dp(40));
        loginParams.topMargin = pad;
        box.addView(login, loginParams);
        login.setOnClickListener(v -> {
            if (loginClickListener != null) {
                loginClickListener.onLoginClick();
            }
        });
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        closeView.setGravity(Gravity.CENTER);
        closeView.setVisibility(forceLogin ? View.GONE : View.VISIBLE);
        closeView.setOnClickListener(v -> {
            if (closeClickListener != null) {
                closeClickListener.onCloseClick();
            }
            dismissAllowingStateLoss();
        });
        root.addView(closeView, new FrameLayout.LayoutParams(dp(36), dp(36), Gravity.TOP | Gravity.END));
        rootView = root;
        return root;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
