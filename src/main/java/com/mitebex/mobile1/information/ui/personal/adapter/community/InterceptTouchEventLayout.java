/*
 * A LinearLayout that stops touch events from reaching its children whenever it is not fully
 * opaque.
 */
package com.mitebex.mobile1.information.ui.personal.adapter.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class InterceptTouchEventLayout extends LinearLayout {
    public InterceptTouchEventLayout(Context context) {
        super(context);
    }

    public InterceptTouchEventLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchEventLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any alpha other than exactly 1.0 intercepts every event, including the down event. The
        // events then go to this layout's own onTouchEvent, so children cannot be tapped while the
        // layout is faded.
        if(getAlpha() != 1.0f){
            return true;
        }else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
