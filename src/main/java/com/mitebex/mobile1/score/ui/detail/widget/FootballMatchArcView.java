/*
 * Draws a plain grey ring used as the background track on the statistics screen. The view has no
 * data input: it measures itself to a default square size and strokes a full circle inside
 * whatever bounds it gets.
 */
package com.mitebex.mobile1.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 技术统计的圆弧（投篮、三分、罚球）：一个圆环底色；页面只找到这个视图，不给它数值。
 */
public class FootballMatchArcView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Pixels per dp, cached so the stroke width and default size scale with the screen.
     */
    private final float density;

    public FootballMatchArcView(Context context) {
        this(context, null);
    }

    public FootballMatchArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 6dp wide; onDraw insets by half of it so the stroke is not clipped at the
        // edges.
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(Color.parseColor("#FFE5E5E5"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 60dp, but resolveSize lets an exact or smaller parent size win; for
        // example, at density 2 it asks for 120px.
        int size = (int) (60 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2f;
        // Uses the shorter side so the ring stays circular. For example, a 120px square with a
        // 12px stroke gives inset 6 and a 108px ring.
        float size = Math.min(getWidth(), getHeight()) - inset * 2;
        // Centres the square in non-square views; with the 108px ring in a 120px view, left = (120
        // - 108) / 2 = 6.
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        // A sweep of 0 to 360 without the centre gives a closed ring rather than a pie.
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
    }
}
