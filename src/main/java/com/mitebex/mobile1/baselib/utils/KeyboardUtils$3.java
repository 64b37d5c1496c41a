package com.mitebex.mobile1.baselib.utils;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

class KeyboardUtils$3 implements ViewTreeObserver.OnGlobalLayoutListener {

    Window window;
    int[] lastHeight;
    View contentView;
    int paddingBottom;

    @Override
    public void onGlobalLayout() {
        int height = KeyboardUtils.getContentViewInvisibleHeight(window);
        if (lastHeight[0] != height) {
            // The padding is rebuilt from the saved paddingBottom each time, so repeated changes
            // do not pile up. A change is detected from the content view gap, but the padding uses
            // the decor gap.
            contentView.setPadding(
                    contentView.getPaddingLeft(),
                    contentView.getPaddingTop(),
                    contentView.getPaddingRight(),
                    paddingBottom + KeyboardUtils.getDecorViewInvisibleHeight(window)
            );
            lastHeight[0] = height;
        }
    }
}
