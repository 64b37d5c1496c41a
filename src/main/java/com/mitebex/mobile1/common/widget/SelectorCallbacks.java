/*
 * No-op bodies that the default reselect and clear callbacks of Selector.OnItemClickListener
 * delegate to; the class cannot be instantiated.
 */
package com.mitebex.mobile1.common.widget;

/**
 * Selector.OnItemClickListener 可选回调（再次点击、清除选中）的默认处理：不做事。
 * 覆盖了回调又想保留默认处理的监听者也可以直接调这里。
 */
public final class SelectorCallbacks {

    private SelectorCallbacks() {
    }

    public static void onItemReselected(Selector.OnItemClickListener listener) {
    }

    public static void notifyCleared(Selector.OnItemClickListener listener) {
    }
}
