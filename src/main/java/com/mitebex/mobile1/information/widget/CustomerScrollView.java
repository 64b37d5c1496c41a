/*
 * A ScrollView that takes over a touch gesture once the finger has moved vertically farther than
 * the system touch slop from where it went down. This stops child views from keeping a drag that
 * should scroll the view. Every constructor reads the slop from ViewConfiguration.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class CustomerScrollView extends ScrollView {

    private int lastY;

    /**
     * -1 is only the initial value, because every constructor replaces it with the scaled system
     * slop.
     */
    private int touchSlop = -1;

    public CustomerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomerScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Takes over vertical drags that move farther than the touch slop
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The raw action is compared without masking, so only the plain move and down values reach
        // these cases.
        switch(ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used, so the view's own scrolling does not shift the
                // values being compared.
                int currentY = (int) ev.getRawY();

                // lastY is set only on down, so the distance is counted from the touch-down point;
                // for example, with a slop of 8, down at 100 and a move to 109 gives 9 > 8, and
                // the gesture is intercepted.
                if(Math.abs(currentY - lastY) > touchSlop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastY = (int) ev.getRawY();
                break;
        }


        // Moves within the slop, and all other actions, fall through to ScrollView's normal
        // intercept logic.
        return super.onInterceptTouchEvent(ev);
    }
}
