/*
 * Lets a list item keep its own expand state so a recycled ExpandableTextView restores it in bind.
 */
package com.mitebex.mobile1.common.widget.textview;

/**
 * 列表项自己记住展开状态，复用视图时 ExpandableTextView 从这里恢复。
 */
public interface ExpandableStatusFix {

    StatusType getStatus();

    void setStatus(StatusType status);
}
