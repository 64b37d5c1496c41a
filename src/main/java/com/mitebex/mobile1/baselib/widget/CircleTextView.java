/*
 * A TextView that paints a filled circle, centred in the view, before its text is drawn. The fill
 * colour comes from a colour string, and the radius is either set explicitly or derived from the
 * view's size each time it draws.
 */
package com.mitebex.mobile1.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆形底色的文字：在文字下面画一个实心圆。
 * 半径默认取宽高中较小者的一半；setWidthRadius(true) 时取宽度的一半；setRadius 给定半径（px）。
 */
public class CircleTextView extends AppCompatTextView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean widthRadius;

    public CircleTextView(Context context) {
        super(context);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param color 颜色文字，如 "#FF5A5A"；解析不了时不画圆
     */
    public void setCircleBackGroundColor(String color) {
        // Stays transparent when parsing throws, for example on null or a malformed string, so no
        // visible circle is drawn.
        int value = Color.TRANSPARENT;
        try {
            value = Color.parseColor(color);
        } catch (RuntimeException ignored) {
        }
        circlePaint.setColor(value);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setWidthRadius(boolean widthRadius) {
        this.widthRadius = widthRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius;
        // A radius of 0 or less means "derive it". Example: in a 100×60 view the default radius is
        // 30, and with widthRadius it is 50.
        if (r <= 0) {
            r = (widthRadius ? getWidth() : Math.min(getWidth(), getHeight())) / 2f;
        }
        // The circle is drawn before super.onDraw, so the text is painted on top of it.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, circlePaint);
        super.onDraw(canvas);
    }
}
