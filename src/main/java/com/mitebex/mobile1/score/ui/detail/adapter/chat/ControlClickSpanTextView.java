/*
 * TextView that lets a ClickableSpan respond only to short presses. It records the time of
 * ACTION_DOWN and compares the elapsed time on ACTION_UP. Text without spans, or any event while
 * the flag is set, goes straight to the default TextView handling.
 */
package com.mitebex.mobile1.score.ui.detail.adapter.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ControlClickSpanTextView extends AppCompatTextView {

    /**
     * When true, spans are ignored here and every event takes the default path.
     */
    private boolean clickSpanDisabled = false;

    /**
     * Wall-clock time of the last ACTION_DOWN, read on ACTION_UP; it is written only while the
     * text holds spans.
     */
    private long downTime;

    public ControlClickSpanTextView(Context context) {
        super(context);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    // A touch held longer than 500 ms on text with ClickableSpans is consumed on release,
    // so a long press does not trigger the span's click

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text == null) {
            return super.onTouchEvent(event);
        }
        if (!clickSpanDisabled && (text instanceof Spannable)) {
            final Spannable spannable = (Spannable) text;
            int end = text.length();
            ClickableSpan[] spans = spannable.getSpans(0, end, ClickableSpan.class);
            if (spans == null || spans.length == 0) {
                return super.onTouchEvent(event);
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downTime = System.currentTimeMillis();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                Log.d("span_touch", "result:"+(System.currentTimeMillis() - downTime));
                // For example, a press from 1000 ms to 1600 ms gives 600 > 500, so true is
                // returned and the default handling never sees the UP; a press of exactly 500 ms
                // still reaches super.
                if (System.currentTimeMillis() - downTime > 500) {
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

}
