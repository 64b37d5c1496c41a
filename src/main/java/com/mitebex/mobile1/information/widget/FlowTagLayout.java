/*
 * Horizontal LinearLayout container for tags. Apart from its constructors, it only declares the
 * click-callback type, which passes the layout, the tapped view and its index.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 标签行容器；调用方只用到它的标签点击回调类型。
 */
public class FlowTagLayout extends LinearLayout {

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 点击第 position 个标签。
     */
    public interface OnTagClickListener {
        void onItemClick(FlowTagLayout parent, View view, int position);
    }
}
