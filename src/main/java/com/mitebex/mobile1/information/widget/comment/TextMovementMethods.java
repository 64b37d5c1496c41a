/*
 * Handles link touches in comment TextViews: a press on a TextClickSpans span highlights and
 * selects it, a release clicks it, and other actions cancel it. It records whether the last press
 * hit a link, so click listeners on the same TextView can ignore the tap that follows. Each event
 * is still passed to Touch so the text can scroll.
 */
package com.mitebex.mobile1.information.widget.comment;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 *
 * desc   : 自定义textview 点击事件
 */
public class TextMovementMethods extends LinkMovementMethod {

    private TextClickSpans pressedSpan;
    /**
     * Maps a touch point to a character offset: x=120 with left padding 20 and scrollX 0 gives 100
     * inside the text, then the line at y and the offset on that line pick the span; returns null
     * when no TextClickSpans covers it.
     */
    private TextClickSpans findSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // When spans overlap, the first one returned is used.
        TextClickSpans[] link = buffer.getSpans(off, off, TextClickSpans.class);
        TextClickSpans span = null;
        if (link.length > 0) {
            span = link[0];
        }
        return span;
    }

    /**
     * Set only on ACTION_DOWN and not cleared on release, so a click listener running after
     * ACTION_UP still sees true for a link tap.
     */
    private boolean linkPressed;
    public boolean isLinkPressed() {
        return linkPressed;
    }

    public void setLinkPressed(boolean pressed) {
        this.linkPressed = pressed;
    }


    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpanAt(widget, buffer, event);
            if (pressedSpan != null) {
                setLinkPressed(true);
                pressedSpan.setPressedState(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            } else {
                setLinkPressed(false);
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        }
        else {
            // Release clicks the span chosen on press; the release point is not looked up again.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (pressedSpan != null) {

                    pressedSpan.onClick(widget);
                    pressedSpan.setPressedState(false);
                    pressedSpan = null;
                }
                Selection.removeSelection(buffer);
            } else {
                // Any other action, such as cancel, clears the highlight and selection without a
                // click.
                if (pressedSpan != null) {
                    pressedSpan.setPressedState(false);
                    pressedSpan = null;
                }
                Selection.removeSelection(buffer);
            }
        }

        // Passing every event on lets Touch scroll the text.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
