/*
 * Draws a radar chart for a list of axes, each with a left and a right value on a 0 to 100 scale.
 * setDataList stores the list and invalidates. onDraw strokes four concentric grid polygons and
 * then fills one polygon per side. Every shape comes from polygon, which spaces the axes evenly
 * around the center, starting at the top and going clockwise. The height defaults to half the
 * width unless the height is given exactly.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图：每项一条轴（0 到 100），本队值与对比值各连成一个多边形。
 */
public class MatchRadarView extends View {

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The caller's list is stored as passed, not copied, so changes made to it later show up on
     * the next redraw.
     */
    private List<RadarData> dataList = new ArrayList<>();

    public MatchRadarView(Context context) {
        this(context, null);
    }

    public MatchRadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.parseColor("#E5E6EB"));
        leftPaint.setColor(Color.parseColor("#804185FF"));
        rightPaint.setColor(Color.parseColor("#80FAC865"));
    }

    public void setDataList(List<RadarData> list) {
        dataList = list == null ? new ArrayList<>() : list;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec size whatever the measure mode is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 高度不定时取宽度的一半
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / 2;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = dataList.size();
        // Fewer than three axes cannot enclose an area, so nothing is drawn, not even the grid.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 0.9 factor keeps the outer ring inside the view's shorter half-dimension, so the
        // vertices are not clipped.
        float radius = Math.min(cx, cy) * 0.9f;
        // The rings sit at 1/4, 2/4, 3/4 and the full radius, so each ring marks a further 25
        // points on every axis.
        for (int ring = 1; ring <= 4; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / 4f, null, false), webPaint);
        }
        // The left polygon is drawn first, so the right one is painted over it where they overlap.
        canvas.drawPath(polygon(cx, cy, radius, dataList, true), leftPaint);
        canvas.drawPath(polygon(cx, cy, radius, dataList, false), rightPaint);
    }

    /** values 为 null 时画满格的网 */
    private Path polygon(float cx, float cy, float radius, @Nullable List<RadarData> values, boolean left) {
        // The vertex count always comes from dataList, including for the grid rings where values
        // is null, so the rings have as many corners as there are axes.
        int count = dataList.size();
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            double scale = 1;
            if (values != null) {
                double value = left ? values.get(i).leftValue : values.get(i).rightValue;
                // Values are clamped to 0 to 100 before scaling. Example: 50 gives scale 0.5, 150
                // gives 1.0 and -20 gives 0.
                scale = Math.max(0, Math.min(100, value)) / 100;
            }
            // Subtracting π/2 puts axis 0 straight up. With 4 axes, i = 1 gives angle 0 (pointing
            // right), because screen y grows downward, and the axes run clockwise.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            float x = (float) (cx + radius * scale * Math.cos(angle));
            float y = (float) (cy + radius * scale * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    /**
     * 一条轴上的两个值（0 到 100）。
     */
    public static class RadarData {
        public final double leftValue;
        public final double rightValue;

        public RadarData(double leftValue, double rightValue) {
            this.leftValue = leftValue;
            this.rightValue = rightValue;
        }
    }
}
