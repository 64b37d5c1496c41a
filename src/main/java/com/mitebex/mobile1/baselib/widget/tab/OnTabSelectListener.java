/*
 * A pair of callbacks that tells selecting a new tab apart from tapping the current tab again.
 */
package com.mitebex.mobile1.baselib.widget.tab;

/**
 * 标签点击回调：点到另一个标签时 onTabSelect，点当前标签时 onTabReselect。
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
