/*
 * Receives both the chosen row's index and its text in one call.
 */
package com.mitebex.mobile1.common.widget.xpopup.interfaces;

/**
 * 列表弹层选中某一行。
 */
public interface OnSelectListener {

    void onSelect(int position, String text);
}
