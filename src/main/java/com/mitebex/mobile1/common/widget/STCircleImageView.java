/*
 * Clips the image drawing to a circle or rounded rectangle, then strokes the same path as a
 * border. onDraw builds that shape from the view size, the border width and cornerRadius. The
 * setters only store values and invalidate, and the shape is rebuilt on every draw.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * 头像用的图片视图：默认裁成圆形；setCornerRadius 大于 0 时裁成该圆角的矩形。可加描边。
 */
public class STCircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    private final RectF rect = new RectF();

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int borderWidth;

    private int cornerRadius;

    public STCircleImageView(Context context) {
        this(context, null);
    }

    public STCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Colour 0 means no border, so a border appears only once both a non-zero colour and a
        // positive width are set.
        borderPaint.setColor(0);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColorRes(@ColorRes int colorRes) {
        // Resource id 0 sets colour 0, which turns the border off instead of resolving a resource.
        borderPaint.setColor(colorRes == 0 ? 0 : ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderWidth / 2f;
        // Insetting by half the stroke keeps the border, which is centred on the path, inside the
        // view; e.g. 100 px wide with border 4 gives a circle of radius 48.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        clipPath.reset();
        if (cornerRadius > 0) {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        } else {
            float radius = Math.min(rect.width(), rect.height()) / 2f;
            clipPath.addCircle(rect.centerX(), rect.centerY(), radius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring before the border lets the stroke draw outside the clip and leaves the canvas
        // unchanged for later drawing.
        canvas.restoreToCount(save);
        if (borderWidth > 0 && borderPaint.getColor() != 0) {
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
