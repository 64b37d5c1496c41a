/*
 * Draws one bar divided into three colored parts, whose widths are proportional to three values.
 * setValues parses and clamps them, and onDraw lays the parts out from left to right.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.utils.StringParser;

/**
 * 三段比例条：击杀、死亡、助攻按各自的数值占比横向排开，三种颜色。
 */
public class PercentThreeColorLayout extends View {

    /**
     * One color for each index of values, in the same order.
     */
    private static final int[] COLORS = {0xFF387FD2, 0xFFF64D4D, 0xFFFAC865};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] values = new float[3];

    public PercentThreeColorLayout(Context context) {
        this(context, null);
    }

    public PercentThreeColorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** 三段的数值（负数与无法解析的按 0） */
    public void setValues(String first, String second, String third) {
        values[0] = Math.max(0f, StringParser.toFloat(first));
        values[1] = Math.max(0f, StringParser.toFloat(second));
        values[2] = Math.max(0f, StringParser.toFloat(third));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When all three values are 0, nothing is drawn.
        float total = values[0] + values[1] + values[2];
        if (total <= 0f) {
            return;
        }
        float left = 0f;
        for (int i = 0; i < values.length; i++) {
            // Each part starts where the previous one ended. Example: values 2, 1 and 1 at width
            // 100 give 0–50, 50–75 and 75–100. A value of 0 gives a zero-width part.
            float right = left + getWidth() * values[i] / total;
            paint.setColor(COLORS[i]);
            canvas.drawRect(left, 0, right, getHeight(), paint);
            left = right;
        }
    }
}
