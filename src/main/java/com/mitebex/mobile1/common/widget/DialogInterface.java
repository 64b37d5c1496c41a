/*
 * Generic callback that reports the chosen item and its index in a dialog's list.
 */
package com.mitebex.mobile1.common.widget;

/**
 * 弹窗里选中某一项的回调。
 */
public interface DialogInterface<T> {
    void onItemClick(T data, int position);
}
