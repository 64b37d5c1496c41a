package com.mitebex.mobile1.baselib.widget.drag;

/**
 * 列表项拖动换位：由拖动回调在行从 fromPosition 移到 toPosition 时调用。
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
