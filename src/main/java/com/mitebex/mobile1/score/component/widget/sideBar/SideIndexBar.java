/*
 * Draws 28 fixed index labels evenly down its height and maps the y position of a touch to a
 * label. While touched, it shows the label in an optional overlay TextView and highlights it, and
 * it reports the label to the listener only when it changes. Lifting or cancelling the touch hides
 * the overlay. currentPosition is shared by touch handling and setScrollPosition, so the highlight
 * follows whichever changed last, and scroll updates never reach the listener.
 */
package com.mitebex.mobile1.score.component.widget.sideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的索引栏：竖排索引字，按住或滑动时在浮层里显示当前字并回调它的位置；
 * 列表滚动时由 setScrollPosition 标出当前所在的一项。
 */
public class SideIndexBar extends View {

    public interface OnIndexChangedListener {
        void onIndexChanged(String index, int position);
    }

    /**
     * Positions reported to the listener index this array: 0 is the first entry, 1 to 26 are A to
     * Z, and 27 is the last entry.
     */
    private static final String[] INDEX_ITEMS = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlayTextView;
    private OnIndexChangedListener onIndexChangedListener;
    /**
     * -1 means no label is highlighted.
     */
    private int currentPosition = -1;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11sp converted to pixels, so the labels follow the user's font scale.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Setters return this so they can be chained.
     */
    public SideIndexBar setOverlayTextView(TextView overlayTextView) {
        this.overlayTextView = overlayTextView;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.onIndexChangedListener = listener;
        return this;
    }

    public void setScrollPosition(int position) {
        if (position != currentPosition) {
            currentPosition = position;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal slice of the height, e.g. a height of 560 gives 20 per label.
        float itemHeight = (float) getHeight() / INDEX_ITEMS.length;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            paint.setColor(i == currentPosition ? Color.parseColor("#2D6BF4") : Color.GRAY);
            // The baseline sits three quarters of the way down each slice, e.g. 15 for the first
            // label when slices are 20 high.
            canvas.drawText(INDEX_ITEMS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Lifting or cancelling hides the overlay but keeps the highlight and does not call the
        // listener.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (overlayTextView != null) {
                overlayTextView.setVisibility(GONE);
            }
            return true;
        }
        // Before layout there is no height to map a touch to, so the event is consumed and
        // ignored.
        if (getHeight() <= 0) {
            return true;
        }
        // e.g. y 100 on a height of 560 gives 100 / 560 * 28 = 5, which is "E".
        int position = (int) (event.getY() / getHeight() * INDEX_ITEMS.length);
        // A drag that moves above or below the view clamps to the first or last label.
        position = Math.max(0, Math.min(INDEX_ITEMS.length - 1, position));
        String index = INDEX_ITEMS[position];
        if (overlayTextView != null) {
            overlayTextView.setText(index);
            overlayTextView.setVisibility(VISIBLE);
        }
        // Repeated moves within the same label do not fire again, and neither does touching the
        // label that setScrollPosition has already highlighted.
        if (position != currentPosition) {
            currentPosition = position;
            invalidate();
            if (onIndexChangedListener != null) {
                onIndexChangedListener.onIndexChanged(index, position);
            }
        }
        // Every event is consumed so that the bar keeps receiving the move events of the drag.
        return true;
    }
}
