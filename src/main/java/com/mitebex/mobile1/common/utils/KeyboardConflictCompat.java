/*
 * Resizes a content view to fit above the soft keyboard, driven by KeyboardLayoutListener on each
 * global layout. The keyboard counts as shown when the visible frame is shorter than the root view
 * by more than a quarter of its height.
 */
package com.mitebex.mobile1.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardConflictCompat {
    View contentView;
    int keyboardFreeHeight;
    boolean needsHeightUpdate;
    private int lastVisibleHeight;
    private int extraOffset;
    private FrameLayout.LayoutParams layoutParams;

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    final void adjustLayoutForKeyboard() {
        int visibleHeight = getVisibleHeight();
        // Acts only when the visible height changed, so the requestLayout below does not keep
        // retriggering itself.
        if (visibleHeight != lastVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int heightDiff = screenHeight - visibleHeight;
            // 可见高度减少超过屏幕四分之一时视为键盘弹出
            if (heightDiff > screenHeight / 4) {
                // A root height of 2000 and a visible height of 1200 differ by 800, which exceeds
                // 500, so the height becomes 1200 plus extraOffset.
                layoutParams.height = screenHeight - heightDiff + extraOffset;
            } else {
                layoutParams.height = keyboardFreeHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
