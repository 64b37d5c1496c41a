/*
 * Draws one horizontal bar split into a left and a right segment, each filled with its own
 * two-color gradient. The setters store values, colors and mode flags and call invalidate, and
 * onDraw rebuilds the geometry from those fields on each pass. Values arrive as strings and
 * negatives are clamped to 0. Example: left 3, right 1 at width 200 gives a left segment from 0 to
 * 150 and a right segment from 150 to 200.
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
 * 左右对比条：整条按 左值 /（左值 + 右值）分成两段，两段各用一组渐变色。
 * onlyShowLeft 时只画左段（占整条的比例同上）；两值都为 0 时不画，showAll 时画成各占一半。
 */
public class HistoryPercentLayout extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float leftValue;
    private float rightValue;
    private int leftStartColor = 0xFF6CABFF;
    private int leftEndColor = 0xFF387FD2;
    private int rightStartColor = 0xFFF64D4D;
    private int rightEndColor = 0xFFFB8484;
    private boolean onlyShowLeft;
    private boolean showAll;

    public HistoryPercentLayout(Context context) {
        this(context, null);
    }

    public HistoryPercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftValue(String value) {
        // Negative numbers become 0 here, so total in onDraw is never negative and the ratio stays
        // between 0 and 1.
        leftValue = Math.max(0f, StringParser.toFloat(value));
        invalidate();
    }

    public void setRightValue(String value) {
        rightValue = Math.max(0f, StringParser.toFloat(value));
        invalidate();
    }

    public void setGradientColors(int leftStart, int leftEnd, int rightStart, int rightEnd) {
        leftStartColor = leftStart;
        leftEndColor = leftEnd;
        rightStartColor = rightStart;
        rightEndColor = rightEnd;
        invalidate();
    }

    public void setOnlyShowLeft(boolean onlyShowLeft) {
        this.onlyShowLeft = onlyShowLeft;
        invalidate();
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float total = leftValue + rightValue;
        float leftRatio;
        // When both values are 0 there is no ratio to take: the bar stays empty, unless showAll is
        // set, in which case it is split at the middle.
        if (total <= 0f) {
            if (!showAll) {
                return;
            }
            leftRatio = 0.5f;
        } else {
            leftRatio = leftValue / total;
        }
        // Example: left 3, right 1, width 200 gives leftRatio 0.75 and split 150. With left 0 and
        // right 5, split is 0, the left segment is skipped and the right one fills the whole
        // width.
        float split = width * leftRatio;
        // A radius of half the height gives each segment fully rounded ends. Both segments are
        // rounded on their own, so the ends meeting at split are rounded too.
        float radius = height / 2f;
        if (split > 0f) {
            // The gradient runs only across this segment, so the full start-to-end color range
            // shows however short the segment is.
            paint.setShader(new LinearGradient(0, 0, split, 0, leftStartColor, leftEndColor, Shader.TileMode.CLAMP));
            rect.set(0, 0, split, height);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // With onlyShowLeft the left segment keeps the same length it would have next to the right
        // one, and the space to its right stays empty.
        if (!onlyShowLeft && split < width) {
            paint.setShader(new LinearGradient(split, 0, width, 0, rightStartColor, rightEndColor, Shader.TileMode.CLAMP));
            rect.set(split, 0, width, height);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
