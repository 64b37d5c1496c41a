/*
 * Draws two bars that grow outward from the horizontal center: left for A, right for B, splitting
 * half the width in the ratio A:B. drawBar splits each bar into a dark part next to the center and
 * a light part toward the outer edge, by the two weights set for that side. setPercent parses the
 * strings and clamps them at 0. Example: A 3, B 1 at width 200 gives a left bar from 25 to 100 and
 * a right bar from 100 to 125.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.utils.StringParser;

/**
 * 赛况对比条：左右两条从中间向两边伸出，长度按 A /（A + B）与 B /（A + B）占半宽；
 * 每条再按给定的两段权重分成深浅两段（setLeftValues / setRightValues，权重都为 0 时整条为深色）。
 */
public class PercentLayout extends View {

    private static final int LEFT_COLOR = 0xFF387FD2;
    private static final int LEFT_LIGHT_COLOR = 0xFF9CC3F0;
    private static final int RIGHT_COLOR = 0xFFF64D4D;
    private static final int RIGHT_LIGHT_COLOR = 0xFFFBB0B0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * These hold the clamped values that decide each bar's length. Only their ratio matters, not
     * their scale.
     */
    private float percentA;
    private float percentB;
    /**
     * Integer weights for the dark and light parts of each bar. They default to 0, which draws the
     * whole bar dark.
     */
    private int leftFirst;
    private int leftSecond;
    private int rightFirst;
    private int rightSecond;

    public PercentLayout(Context context) {
        this(context, null);
    }

    public PercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(String a, String b) {
        percentA = Math.max(0f, StringParser.toFloat(a));
        percentB = Math.max(0f, StringParser.toFloat(b));
        invalidate();
    }

    public void setLeftValues(int first, int second) {
        leftFirst = first;
        leftSecond = second;
        invalidate();
    }

    public void setRightValues(int first, int second) {
        rightFirst = first;
        rightSecond = second;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = percentA + percentB;
        // When both values are 0, no bar is drawn.
        if (total <= 0f) {
            return;
        }
        float half = getWidth() / 2f;
        float height = getHeight();
        // Together the two bars are never longer than half the width, so when A + B > 0 one side
        // of the view stays partly empty.
        float leftWidth = half * percentA / total;
        float rightWidth = half * percentB / total;
        // The left bar ends at the center and the right bar starts there, so both bars meet in the
        // middle.
        drawBar(canvas, half - leftWidth, half, leftFirst, leftSecond, true);
        drawBar(canvas, half, half + rightWidth, rightFirst, rightSecond, false);
    }

    /** 从中间起，先画深色段（第一段权重），再画浅色段 */
    private void drawBar(Canvas canvas, float from, float to, int first, int second, boolean left) {
        float length = to - from;
        if (length <= 0f) {
            return;
        }
        int weight = first + second;
        // Example: length 75 with weights 2 and 1 gives darkLength 50. A weight total of 0 or less
        // makes the whole bar dark.
        float darkLength = weight <= 0 ? length : length * first / weight;
        float height = getHeight();
        paint.setColor(left ? LEFT_COLOR : RIGHT_COLOR);
        // The dark part always touches the center: for the left bar it runs from to - darkLength
        // up to to, and for the right bar from from to from + darkLength.
        if (left) {
            rect.set(to - darkLength, 0, to, height);
        } else {
            rect.set(from, 0, from + darkLength, height);
        }
        canvas.drawRect(rect, paint);
        // The light part is drawn only if a gap is left, and fills the rest toward the outer edge.
        // In the example above that is 25 to 50 on the left bar.
        if (darkLength < length) {
            paint.setColor(left ? LEFT_LIGHT_COLOR : RIGHT_LIGHT_COLOR);
            if (left) {
                rect.set(from, 0, to - darkLength, height);
            } else {
                rect.set(from + darkLength, 0, to, height);
            }
            canvas.drawRect(rect, paint);
        }
    }
}
