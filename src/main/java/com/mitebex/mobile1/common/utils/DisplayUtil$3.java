package com.mitebex.mobile1.common.utils;

import android.view.View;
import android.view.ViewTreeObserver;

// 首次布局完成后移除自身监听
class DisplayUtil$3 implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Must be set before this listener is registered. The listener removes itself on its first
     * layout pass.
     */
    View view;

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
