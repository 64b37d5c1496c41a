/*
 * Keeps the MaterialLineChatViewData handed to setData and invalidates the view each time it is
 * replaced; drawing is inherited unchanged from View.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.view.View;

import com.mitebex.mobile1.material.entity.MaterialLineChatViewData;

/**
 * 折线图页：持有本页数据并重绘；调用方只给出曲线类型（胜率/回报率），没有给出曲线的点，所以不画线。
 */
public class MaterialLineChatView extends View {

    private MaterialLineChatViewData data;

    public MaterialLineChatView(Context context) {
        super(context);
    }

    public void setData(MaterialLineChatViewData data) {
        this.data = data;
        invalidate();
    }
}
