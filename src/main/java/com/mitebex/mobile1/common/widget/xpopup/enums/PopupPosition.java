package com.mitebex.mobile1.common.widget.xpopup.enums;

/**
 * 弹层相对锚点 View 的位置。
 */
public enum PopupPosition {
    /** 锚点下方 */
    Bottom
}
