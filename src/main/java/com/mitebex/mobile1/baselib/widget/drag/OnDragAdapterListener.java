/*
 * Defines two callbacks that an adapter uses to report a press or a long press on a row, with its
 * position.
 */
package com.mitebex.mobile1.baselib.widget.drag;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 可拖动列表的按压回调：适配器在行被按住（拖动）或长按时通知宿主。
 */
public interface OnDragAdapterListener {
    void onPress(BaseViewHolder viewHolder, int position);

    void onLongPress(BaseViewHolder viewHolder, int position);
}
