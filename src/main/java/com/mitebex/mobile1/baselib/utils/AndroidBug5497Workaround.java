/*
 * Resizes the first child of an activity's content frame to the visible window height when a
 * global layout shows the keyboard covering the screen, and restores full height otherwise. The
 * instance lives only through the layout listener it registers, so assistActivity needs no
 * returned reference. It must run after the content view is set, because the child is read at
 * once.
 */
package com.mitebex.mobile1.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式页面里 adjustResize 不生效（Android issue 5497）的修正：
 * 软键盘弹出时把内容区高度改为可见区域高度。
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        // The cast assumes the child sits in the FrameLayout content view; the same params object
        // is edited on each layout pass.
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect rect = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(rect);
        // The bottom of the visible frame stands for usable height. usableHeightPrevious starts at
        // 0, so the first pass always adjusts.
        int usableHeightNow = rect.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // The keyboard counts as shown when it hides more than a quarter of the root. Root
            // 2000 and bottom 1200 give a difference of 800, which is more than 500, so the height
            // becomes 1200. Bottom 1900 gives a difference of 100, and the child returns to
            // MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
