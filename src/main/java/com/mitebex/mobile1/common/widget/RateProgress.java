/*
 * Draws a rounded track filling the view, then, with the same corner radius, a filled bar from the
 * left edge whose width is the stored rate's share of the view width.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 比率条：按百分数（0-100）画出已占的一段，其余为底色；两端为圆角。
 */
public class RateProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * A percent kept within 0..100 by setRatePress; it starts at 0, so only the track shows.
     */
    private float rate;
    private int progressColor = 0xFF67B6FF;
    private int backgroundColor = 0xFFE6E9EF;

    public RateProgress(Context context) {
        this(context, null);
    }

    public RateProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param rate 百分数，超出 0-100 时按两端算 */
    public void setRatePress(float rate) {
        this.rate = Math.max(0f, Math.min(100f, rate));
        invalidate();
    }

    /** @param progressColor 已占部分的颜色 @param backgroundColor 底色 */
    public void setColors(int progressColor, int backgroundColor) {
        this.progressColor = progressColor;
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height, so both ends of the track and the bar are semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Example: width 200 and rate 30 give a bar 60 px wide.
        rect.set(0, 0, getWidth() * rate / 100f, getHeight());
        paint.setColor(progressColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
