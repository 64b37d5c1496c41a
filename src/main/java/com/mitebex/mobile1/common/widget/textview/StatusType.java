/*
 * The two states a long text can be in; ExpandableTextView starts in STATUS_CONTRACT.
 */
package com.mitebex.mobile1.common.widget.textview;

/**
 * 长文本的展开/收起状态。
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
