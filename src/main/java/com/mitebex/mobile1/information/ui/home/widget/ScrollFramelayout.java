/*
 * A FrameLayout that watches touch gestures without consuming them. It calls its listener once per
 * gesture when the finger moves vertically more than 10 pixels from where it went down. Every
 * event is still passed on to the normal dispatch.
 */
package com.mitebex.mobile1.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollFramelayout extends FrameLayout {
    float startY;
    /**
     * Keeps onScroll to a single call per gesture; it is reset on each ACTION_DOWN.
     */
    private boolean hasScrolled ;

    public ScrollFramelayout(@NonNull Context context) {
        super(context);
    }

    private OnScollerListener  scrollListener;

    public ScrollFramelayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollFramelayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasScrolled = false;
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = event.getX();
                float endY = event.getY();
                // Compares against the down position in raw pixels. For example, a down at y=100
                // and moves to 105 then 112 fire once, at 112; later moves fire nothing until the
                // next down.
                if (Math.abs(endY - startY) > 10) {
                    if (scrollListener != null && !hasScrolled) {
                        hasScrolled = true;
                        scrollListener.onScroll();
                    }
                }
                break;
        }
        // Always defers to the superclass, so children still get every event and the return value
        // is theirs.
        return super.dispatchTouchEvent(event);
    }

    public void setScollerListener(OnScollerListener   scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScollerListener {
        void onScroll();
    }
}
