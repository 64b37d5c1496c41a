/*
 * Draws a left bar and a right bar growing outward from the horizontal center, each filled with a
 * gradient and with rounded ends. In ratio mode, the default, each value is a fraction of half the
 * width, capped at 1. In count mode (showValue) the two values share half the width in proportion
 * to each other. The setters store the values and invalidate, and onDraw computes both lengths on
 * each pass.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.utils.StringParser;

/**
 * 近期对比条：左右两条从中间向两边伸出。值为比率（0 到 1）时各自按比率占半宽；
 * showValue 时值为数目，两条按 左 /（左 + 右）与 右 /（左 + 右）占半宽。
 */
public class RecentPercentLayout extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float leftValue;
    private float rightValue;
    /**
     * Chooses how onDraw reads leftValue and rightValue: as independent ratios when false, as
     * counts to be compared when true.
     */
    private boolean showValue;
    private int leftStartColor = 0xFF6CABFF;
    private int leftEndColor = 0xFF387FD2;
    private int rightStartColor = 0xFFF64D4D;
    private int rightEndColor = 0xFFFB8484;

    public RecentPercentLayout(Context context) {
        this(context, null);
    }

    public RecentPercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftValue(String value) {
        // Negative input is stored as 0, so a negative value never draws a bar.
        leftValue = Math.max(0f, StringParser.toFloat(value));
        invalidate();
    }

    public void setRightValue(String value) {
        rightValue = Math.max(0f, StringParser.toFloat(value));
        invalidate();
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
        invalidate();
    }

    public void setColors(int leftStart, int leftEnd, int rightStart, int rightEnd) {
        leftStartColor = leftStart;
        leftEndColor = leftEnd;
        rightStartColor = rightStart;
        rightEndColor = rightEnd;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = getWidth() / 2f;
        float height = getHeight();
        float leftRatio;
        float rightRatio;
        if (showValue) {
            float total = leftValue + rightValue;
            // Example in count mode: left 3, right 1, half 100 gives bars of 75 and 25. When both
            // counts are 0, both bars are empty.
            leftRatio = total <= 0f ? 0f : leftValue / total;
            rightRatio = total <= 0f ? 0f : rightValue / total;
        } else {
            // In ratio mode the two sides do not affect each other. Example: 0.6 and 1.4 give 60
            // and 100 at half 100, and values above 1 are capped at a full half.
            leftRatio = Math.min(1f, leftValue);
            rightRatio = Math.min(1f, rightValue);
        }
        float radius = height / 2f;
        float leftWidth = half * leftRatio;
        // A zero-length bar is skipped, so no empty rounded shape or gradient is drawn for it.
        if (leftWidth > 0f) {
            // The left gradient runs from the bar's outer end toward the center, so its start
            // color sits at the outside.
            paint.setShader(new LinearGradient(half - leftWidth, 0, half, 0, leftStartColor, leftEndColor, Shader.TileMode.CLAMP));
            rect.set(half - leftWidth, 0, half, height);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        float rightWidth = half * rightRatio;
        if (rightWidth > 0f) {
            paint.setShader(new LinearGradient(half, 0, half + rightWidth, 0, rightStartColor, rightEndColor, Shader.TileMode.CLAMP));
            rect.set(half, 0, half + rightWidth, height);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
