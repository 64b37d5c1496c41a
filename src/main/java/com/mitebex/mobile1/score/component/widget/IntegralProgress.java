/*
 * TextView that draws a record bar under its text. setWinDrawLose stores the counts, sets the text
 * with each '\r' replaced by two spaces, and invalidates the view. onDraw lets the TextView draw
 * the text first. It then draws the bar inside the extra bottom padding reserved by the
 * constructor, splitting the width in proportion to win, draw and lose.
 */
package com.mitebex.mobile1.score.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 战绩条：文字（各项以 "\r" 分隔，显示时以空格隔开）下面一条按胜、平、负场数分成红、灰、绿三段的横条；
 * 三项都为 0 时只画灰色底条。
 */
public class IntegralProgress extends AppCompatTextView {

    private static final int WIN_COLOR = Color.parseColor("#FFFF4343");
    private static final int DRAW_COLOR = Color.parseColor("#FF9E9E9E");
    private static final int LOSE_COLOR = Color.parseColor("#FF27B36B");
    private static final int EMPTY_COLOR = Color.parseColor("#FFE5E5E5");

    /**
     * One paint is shared by all segments; its color is reset before each rectangle.
     */
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private int win;
    private int draw;
    private int lose;

    public IntegralProgress(Context context) {
        this(context, null);
    }

    public IntegralProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A bar height of 6dp, converted to pixels.
        barHeight = 6 * context.getResources().getDisplayMetrics().density;
        // Bottom padding grows by two bar heights so the text never overlaps the bar; a later
        // setPadding call would replace this extra space.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) (barHeight * 2));
    }

    public void setWinDrawLose(int win, int draw, int lose, @Nullable CharSequence text) {
        // Negative counts become 0, so the total is never negative and segment ends never run
        // backwards.
        this.win = Math.max(win, 0);
        this.draw = Math.max(draw, 0);
        this.lose = Math.max(lose, 0);
        if (text == null) {
            setText("");
        } else {
            SpannableStringBuilder shown = new SpannableStringBuilder(text);
            for (int i = 0; i < shown.length(); i++) {
                if (shown.charAt(i) == '\r') {
                    // Each replacement adds one character, and the index then lands on the
                    // inserted second space, so nothing is scanned twice, e.g. "3W\r1D" becomes
                    // "3W  1D".
                    shown.replace(i, i + 1, "  ");
                }
            }
            setText(shown);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The bar's bottom sits half a bar height above the view's bottom edge, inside the
        // reserved padding.
        float bottom = getHeight() - barHeight / 2f;
        float top = bottom - barHeight;
        int total = win + draw + lose;
        if (total == 0) {
            barPaint.setColor(EMPTY_COLOR);
            canvas.drawRect(left, top, right, bottom, barPaint);
            return;
        }
        float width = right - left;
        // Float arithmetic, e.g. width 300 with 5/2/3 gives a win segment of 150, a draw segment
        // of 60, and a lose segment that fills the remaining 90.
        float winEnd = left + width * win / total;
        float drawEnd = winEnd + width * draw / total;
        barPaint.setColor(WIN_COLOR);
        canvas.drawRect(left, top, winEnd, bottom, barPaint);
        barPaint.setColor(DRAW_COLOR);
        canvas.drawRect(winEnd, top, drawEnd, bottom, barPaint);
        barPaint.setColor(LOSE_COLOR);
        // The lose segment always runs to the right edge, which absorbs any rounding in the
        // earlier ends.
        canvas.drawRect(drawEnd, top, right, bottom, barPaint);
    }
}
