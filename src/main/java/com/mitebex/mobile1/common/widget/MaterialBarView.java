/*
 * Draws a horizontal bar chart from a copied list of BarInfo rows: setData replaces the list and
 * invalidates, and onDraw splits the height into equal rows. In each row the name, bar and content
 * text share one baseline centred in the row. The width is split into a 20% name column, a bar of
 * up to 60% and a 20% content column.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 条形统计图：每条一行，左边名称，中间按占比画条（条的渐变起止色取 contentBGColor 的 x、y），右边说明文字。
 */
public class MaterialBarView extends View {

    private final List<BarInfo> bars = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MaterialBarView(Context context) {
        super(context);
        textPaint.setTextSize(DisplayUtil.spToPx(12));
        textPaint.setColor(0xFF333333);
    }

    public void setData(List<BarInfo> data) {
        bars.clear();
        if (data != null) {
            bars.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars.isEmpty()) {
            return;
        }
        // Null entries are skipped but still keep their slot, so later bars stay in their rows.
        float rowHeight = (float) getHeight() / bars.size();
        float nameWidth = getWidth() * 0.2f;
        float contentWidth = getWidth() * 0.2f;
        // Example: width 1000 gives name and content columns of 200 each and a full bar of 600; a
        // percent of 0.5 ends the bar at x 500.
        float barMax = getWidth() - nameWidth - contentWidth;
        // The bar is half the row height, capped at 12 dp, and its ends are fully rounded by the
        // barHeight / 2 radius used below.
        float barHeight = Math.min(rowHeight * 0.5f, DisplayUtil.dpToPx(12));
        for (int i = 0; i < bars.size(); i++) {
            BarInfo bar = bars.get(i);
            if (bar == null) {
                continue;
            }
            float centerY = rowHeight * i + rowHeight / 2;
            // ascent is negative, so subtracting the mean of ascent and descent puts the text's
            // visual middle on centerY.
            float baseline = centerY - (textPaint.ascent() + textPaint.descent()) / 2;
            if (bar.getName() != null) {
                canvas.drawText(bar.getName(), 0, baseline, textPaint);
            }
            // Percent is treated as a fraction clamped to 0..1, so out-of-range values give an
            // empty or full bar.
            float percent = Math.max(0f, Math.min(1f, bar.getPercent()));
            rect.set(nameWidth, centerY - barHeight / 2, nameWidth + barMax * percent, centerY + barHeight / 2);
            Point colors = bar.getContentBGColor();
            if (colors != null) {
                // The end x is kept at least one pixel past the start, so a zero-width bar still
                // gets a gradient with two distinct points.
                barPaint.setShader(new LinearGradient(rect.left, 0, Math.max(rect.right, rect.left + 1), 0,
                        colors.x, colors.y, Shader.TileMode.CLAMP));
            } else {
                barPaint.setShader(null);
                barPaint.setColor(0xFFFF6A00);
            }
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, barPaint);
            if (bar.getContent() != null) {
                // The content text starts 4 dp after the bar's end, so it moves with the percent.
                canvas.drawText(bar.getContent(), rect.right + DisplayUtil.dpToPx(4), baseline, textPaint);
            }
        }
    }
}
