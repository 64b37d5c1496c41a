/*
 * A horizontal title row built in code: a 16dp icon with a 6dp right margin, then 15sp title text.
 * The setters only swap the icon and the text.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.mitebex.mobile1.common.utils.DisplayUtil;

/**
 * 列表分组标题：左侧小图标加一行标题文字。
 */
public class LiveRecyclerViewHeader extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;

    /**
     * There is only a Context constructor, so this view is created in code and not inflated from
     * XML.
     */
    public LiveRecyclerViewHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = DisplayUtil.dpToPx(12f);
        // The bottom padding is half the others (6dp against 12dp), which keeps the title closer
        // to the content below.
        setPadding(pad, pad, pad, pad / 2);
        iconView = new ImageView(context);
        int size = DisplayUtil.dpToPx(16f);
        LayoutParams iconLp = new LayoutParams(size, size);
        iconLp.rightMargin = DisplayUtil.dpToPx(6f);
        addView(iconView, iconLp);
        titleView = new TextView(context);
        titleView.setTextSize(15);
        addView(titleView);
    }

    public void setTitleBarText(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleBarIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }
}
