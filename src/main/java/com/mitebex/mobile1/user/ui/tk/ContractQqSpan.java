/*
 * A link-styled span whose tap asks the activity's view model to fetch the contact config again.
 * Both fields must be set before the span is displayed or tapped.
 */
package com.mitebex.mobile1.user.ui.tk;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 点击后重新获取客服QQ配置的链接样式
 */
class ContractQqSpan extends ClickableSpan {
    int color;
    BallTkBuyActivity activity;

    @Override
    public void onClick(@NonNull View widget) {
        activity.viewModel.queryContractQq();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        if (ds != null) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
