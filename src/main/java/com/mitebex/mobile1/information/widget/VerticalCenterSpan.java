/*
 * Draws a label span in its own pixel text size and centres it vertically in the line. getSize and
 * draw both measure with a copy of the line's paint, so the span's width and drawing use the same
 * size.
 */
package com.mitebex.mobile1.information.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 标题前的小标签（如“置顶”）：以 textSize 像素的字号绘制，并与所在行垂直居中。
 */
public class VerticalCenterSpan extends ReplacementSpan {

    private final float textSize;

    public VerticalCenterSpan(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = scaled(paint);
        // The FontMetricsInt argument is left untouched, so the line height comes from the
        // surrounding text.
        return (int) p.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Paint p = scaled(paint);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // Centres the glyph box on the line's midpoint, e.g. top 0, bottom 60, ascent -28, descent
        // 8 gives 30 - (-20)/2 = 40.
        float baseline = (top + bottom) / 2f - (fm.descent + fm.ascent) / 2f;
        canvas.drawText(text, start, end, x, baseline, p);
    }

    private Paint scaled(Paint paint) {
        // A copy keeps the new text size from leaking into the paint shared with the rest of the
        // text.
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        return p;
    }
}
