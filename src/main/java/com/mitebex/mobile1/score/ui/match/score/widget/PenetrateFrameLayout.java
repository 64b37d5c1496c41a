/*
 * A FrameLayout that neither intercepts nor consumes touches itself. Children still get events,
 * and touches they ignore fall through to the views behind it.
 */
package com.mitebex.mobile1.score.ui.match.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PenetrateFrameLayout extends FrameLayout {

    public PenetrateFrameLayout(@NonNull Context context) {
        super(context);
    }

    public interface TouchEventListener{
    };
    private PenetrateFrameLayout.TouchEventListener touchEventListener = null;

    public void setTouchEventListener(PenetrateFrameLayout.TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    public PenetrateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PenetrateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false lets every event reach the children without this layout stealing the
     * gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Returning false on areas no child handles tells the parent this view doesn't want the
     * gesture, so it can go to views beneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
