/*
 * Draws a circular progress ring with the percentage in its center. setProgress clamps and stores
 * the value and requests a redraw, and onDraw derives the arc from the stored value.
 */
package com.mitebex.mobile1.common.glide.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度：按进度（0-100）画一段圆弧，中间写百分比。
 */
public class CircleProgressView extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /** 设置进度，超出 0-100 的值按边界算。 */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 64dp square; resolveSize honors an exact or smaller parent limit, so an
        // at-most limit of 40dp yields 40dp.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = arcPaint.getStrokeWidth();
        // Subtracting the full stroke width keeps the ring inside the view; a 128px square with an
        // 8px stroke gives a radius of 56.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at 12 o'clock and sweeps clockwise; progress 25 gives a 90-degree arc, and the
        // float multiply avoids integer truncation.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, arcPaint);
        // Shifting the baseline by half of ascent plus descent centers the text vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
