/*
 * Gives a TextView a pill-shaped transparent background whose outline stays invisible until
 * setStrokeColor gives the stroke a color.
 */
package com.mitebex.mobile1.baselib.widget.round;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角描边的 TextView（如“关注”按钮）；setStrokeColor 改描边颜色。
 */
public class RoundTextView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        background.setColor(Color.TRANSPARENT);
        // The radius is 100dp in pixels, for example 300px at density 3.0.
        background.setCornerRadius(100 * density);
        // The stroke width is the density truncated to whole pixels, with a minimum of 1: density
        // 2.75 gives 2px and 0.75 gives 1px.
        background.setStroke(Math.max(1, (int) density), Color.TRANSPARENT);
        setBackground(background);
    }

    public void setStrokeColor(int color) {
        background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
        invalidate();
    }
}
