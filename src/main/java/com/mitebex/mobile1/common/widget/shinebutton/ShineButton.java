/*
 * Draws a five-pointed star sized to the view: filled in checkedColor when checked, outlined in
 * normalColor otherwise. setChecked stores the state, plays a short scale bounce only when the
 * star becomes checked while it is on screen, and then redraws. The view never changes its own
 * state in response to touch. Its default size is 20dp square.
 */
package com.mitebex.mobile1.common.widget.shinebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 关注星标：setChecked(true) 画实心的亮色星（在屏幕上由未选中变为选中时放大后回弹一下），false 画灰色空心星。
 * 点击由外面处理（列表的子视图点击），本身不切换状态。
 */
public class ShineButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path star = new Path();

    private boolean checked;

    private int checkedColor = Color.parseColor("#FFB400");

    private int normalColor = Color.parseColor("#C0C4CC");

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // A 1.2dp stroke sets the outline thickness; with FILL_AND_STROKE it also slightly
        // enlarges the filled star.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.2f, getResources().getDisplayMetrics()));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the same value returns early, so re-binding a list row doesn't replay the
        // animation.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // The star starts at 1.3× and shrinks back to 1× over 250ms. Detached or hidden views skip
        // this, so off-screen rows don't animate.
        if (checked && isAttachedToWindow() && getVisibility() == VISIBLE) {
            setScaleX(1.3f);
            setScaleY(1.3f);
            animate().scaleX(1f).scaleY(1f).setDuration(250).start();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The outer radius is 90% of half the smaller side. E.g. 20dp at density 2 gives 40px, so
        // the outer radius is 18px and the inner 8.1px.
        float outer = Math.min(w, h) / 2f * 0.9f;
        if (outer <= 0) {
            return;
        }
        float inner = outer * 0.45f;
        float cx = getPaddingLeft() + w / 2f;
        // The star's points span from -outer to about 0.81×outer vertically, so moving the centre
        // down by 8% of outer balances the shape in its box.
        float cy = getPaddingTop() + h / 2f + outer * 0.08f;
        star.reset();
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36° apart, starting straight up, alternating between outer tips and
            // inner corners.
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        paint.setColor(checked ? checkedColor : normalColor);
        paint.setStyle(checked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawPath(star, paint);
    }
}
