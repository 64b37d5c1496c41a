/*
 * Shows a single apostrophe whose alpha a self-reposting Runnable flips between 0 and 1 every 500
 * ms. The Runnable is only posted while the view is attached: it is removed on detach and posted
 * again on attach when flickering is on, so a detached view leaves nothing queued.
 */
package com.mitebex.mobile1.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 比赛进行中分钟数后面闪烁的 "'"：闪烁时每 500 毫秒显隐一次
 */
public class FlickerClock extends AppCompatTextView {

    private static final long INTERVAL = 500L;

    private boolean flickering;
    private final Runnable toggle = new Runnable() {
        @Override
        public void run() {
            // Any alpha above 0 goes to 0, otherwise to 1, so the apostrophe alternates between
            // hidden and shown.
            setAlpha(getAlpha() > 0f ? 0f : 1f);
            postDelayed(this, INTERVAL);
        }
    };

    public FlickerClock(Context context) {
        this(context, null);
    }

    public FlickerClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("'");
    }

    public void setFlickering(boolean flickering) {
        if (this.flickering == flickering) {
            return;
        }
        this.flickering = flickering;
        // Stops any running cycle and restores full opacity, so turning flickering off never
        // leaves the apostrophe hidden.
        removeCallbacks(toggle);
        setAlpha(1f);
        // When the view is not yet attached, onAttachedToWindow starts the cycle instead.
        if (flickering && isAttachedToWindow()) {
            postDelayed(toggle, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flickering) {
            // Removed before posting so a pending toggle cannot run alongside a new one and double
            // the blink rate.
            removeCallbacks(toggle);
            postDelayed(toggle, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so the Runnable does not keep reposting itself against a view
        // that is off screen.
        removeCallbacks(toggle);
        super.onDetachedFromWindow();
    }
}
