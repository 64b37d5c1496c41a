/*
 * One carousel page: createView builds the view for a position, and onBind fills that view with
 * its data item.
 */
package com.mitebex.mobile1.common.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播图的一页：createView 造视图，onBind 填数据。
 */
public interface MZViewHolder<T> {

    View createView(Context context, int position);

    void onBind(Context context, int position, T data, View view);
}
