/*
 * Holds a full-size inner content frame and moves it between itself and the activity window's
 * decor view, so its content can cover the whole window. Views passed to `addContent` go into that
 * inner frame, pinned top-right, and move with it. `setFullScreen(true)` reparents the frame into
 * the decor view and `false` brings it back. Both moves only act when the context is an Activity.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可在窗口DecorView和自身之间切换内容视图的容器
 */
public class ScreenChangeMangerContainer extends FrameLayout {
    /**
     * The one frame that moves between parents. It is protected, so subclasses can add to it
     * directly.
     */
    protected FrameLayout contentLayout;

    public ScreenChangeMangerContainer(@NonNull Context context) {
        this(context, null);
    }

    public ScreenChangeMangerContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenChangeMangerContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContent();
    }

    //将内容视图移到窗口DecorView
    private void moveToDecorView() {
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        if (activity != null) {
            // The frame is removed from both possible parents before it is added, because adding a
            // view that still has a parent throws. Removing it from a parent that does not hold it
            // has no effect.
            removeView(contentLayout);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            if (decorView != null) {
                decorView.removeView(contentLayout);
                FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Added as the decor view's last child, so it draws above the window's existing
                // content.
                decorView.addView(contentLayout, layoutParams);
            }
        }
    }

    //将内容视图移回本容器
    private void restoreInPlace() {
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        if (activity != null) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            if (decorView != null) {
                // Detached from the decor view first so it can be added back here without a parent
                // conflict.
                decorView.removeView(contentLayout);
                removeView(contentLayout);
                FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // After the move back, the frame becomes this container's last child. It now draws
                // above any other children added here since construction, whereas at first it was
                // the first child.
                addView(contentLayout, layoutParams);
            }
        }
    }

    private void initContent() {
        contentLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentLayout, layoutParams);
    }

    public void addContent(View view) {
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // `RIGHT` rather than `END`, so the pinning stays on the right even in right-to-left
        // layouts.
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        contentLayout.addView(view, layoutParams);
    }

    public void setFullScreen(boolean full) {
        if (full) {
            moveToDecorView();
        } else {
            restoreInPlace();
        }
    }
}
