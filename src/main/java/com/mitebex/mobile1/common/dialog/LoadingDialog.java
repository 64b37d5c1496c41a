package com.mitebex.mobile1.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.base.BaseDialogFragment;

/**
 * 以 DialogFragment 显示的加载框：转圈，或调用方给的图标，下面一行可选文字。
 * 文字与图标可在显示前设置，视图建好时套用。
 */
public class LoadingDialog extends BaseDialogFragment {

    private String message;
    @DrawableRes
    private int iconRes;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initView() {
        TextView messageView = findView(R.id.tv_loading_message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        ImageView iconView = findView(R.id.iv_loading_icon);
        // 有图标时显示图标，否则转圈
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        iconView.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
        findView(R.id.pb_loading).setVisibility(iconRes != 0 ? View.GONE : View.VISIBLE);
    }

    public LoadingDialog setMessage(String message) {
        this.message = message;
        if (rootView != null) {
            initView();
        }
        return this;
    }

    public LoadingDialog setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        if (rootView != null) {
            initView();
        }
        return this;
    }

    /**
     * 点外部是否关闭。
     */
    public void setTouchOutsideCancelable(boolean cancelable) {
        setCancelOutside(cancelable);
    }
}
