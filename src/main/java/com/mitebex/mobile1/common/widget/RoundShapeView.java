/*
 * Fills a circle centred in the view, its diameter the smaller of width and height, in the colour
 * last given to setColor.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 一个实心圆点（色块），颜色由 setColor 给出。
 */
public class RoundShapeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundShapeView(Context context) {
        this(context, null);
    }

    public RoundShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // E.g. a 40 by 24 view draws a circle of radius 12 at (20, 12).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
