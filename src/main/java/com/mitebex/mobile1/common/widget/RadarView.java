/*
 * Draws a spider chart from the array given to setRegionData. onDraw strokes four concentric grid
 * polygons and spokes from the centre to each vertex, then fills and strokes the data polygon.
 * Every polygon is built into the shared path by polygon(), which resets it, so each shape must be
 * drawn before the next polygon call. The grid and the data both take their vertex directions from
 * angle(), so they line up.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 能力雷达图：n 项数据（0 到 100，超出的按 100、空的按 0）画成正 n 边形网格（4 圈）里的一块填充区域，
 * 第一项在正上方，其余顺时针排列。标签由外面的文字控件摆放。
 */
public class RadarView extends View {

    /**
     * The value that reaches the outer ring; data are divided by it to get a 0..1 fraction of the
     * radius.
     */
    private static final double MAX = 100;

    private static final int RINGS = 4;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint regionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint regionStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path path = new Path();

    private Double[] regionData = new Double[0];

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.parseColor("#DDDDDD"));
        gridPaint.setStrokeWidth(1.5f);
        regionPaint.setStyle(Paint.Style.FILL);
        regionPaint.setColor(Color.parseColor("#66FF4343"));
        regionStrokePaint.setStyle(Paint.Style.STROKE);
        regionStrokePaint.setColor(Color.parseColor("#FF4343"));
        regionStrokePaint.setStrokeWidth(3f);
    }

    public void setRegionData(Double[] data) {
        // Copies the array, so later writes by the caller do not reach the chart.
        regionData = data == null ? new Double[0] : data.clone();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = regionData.length;
        // Fewer than three axes cannot form a polygon, so nothing is drawn.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius uses the padded size, while the centre uses the full view size.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) {
            return;
        }
        for (int ring = 1; ring <= RINGS; ring++) {
            // Ring k uses radius * k / 4, e.g. a radius of 200 gives rings at 50, 100, 150 and
            // 200.
            polygon(cx, cy, count, i -> 1.0, radius * ring / RINGS);
            canvas.drawPath(path, gridPaint);
        }
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(angle)), (float) (cy + radius * Math.sin(angle)), gridPaint);
        }
        polygon(cx, cy, count, i -> {
            Double value = regionData[i];
            // A value of 75 with radius 200 puts the vertex 150 px from the centre; 130 is clamped
            // to 100 and -5 to 0.
            double v = value == null || value.isNaN() ? 0 : value;
            return Math.max(0, Math.min(MAX, v)) / MAX;
        }, radius);
        canvas.drawPath(path, regionPaint);
        canvas.drawPath(path, regionStrokePaint);
    }

    /**
     * Fraction of the radius for the vertex at a given index.
     */
    private interface Scale {
        double of(int index);
    }

    private void polygon(float cx, float cy, int count, Scale scale, float radius) {
        path.reset();
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            double r = radius * scale.of(i);
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    private static double angle(int index, int count) {
        // Starts at -90 degrees, straight up, and because screen y grows downward, rising angles
        // turn clockwise; with four items the axes point up, right, down and left.
        return Math.toRadians(-90 + 360.0 * index / count);
    }
}
