/*
 * Draws a playoff bracket directly on a canvas from a flat list of matchups. bindData buckets the
 * entries by round, and onDraw lays out one column per round, stacking a round's boxes evenly in
 * the height. When the next round has exactly half as many entries, elbow lines join each pair to
 * its box. setSize fixes the measured size and falls back to normal measuring when unset.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.api.data.BasketballPromotionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球季后赛对阵图：每轮一列（轮次最大的在最左），每组对阵一个方框；下一轮组数减半时，相邻两组连线到下一轮的一组。
 * 尺寸由 setSize 指定。
 */
public class PromotionChartBasketballView extends View {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int chartWidth;
    private int chartHeight;
    /**
     * Number of columns; 0 or less makes onDraw draw nothing.
     */
    private int maxRound;
    /** 下标 r-1 为第 r 轮的对阵 */
    private final List<List<BasketballPromotionEntity>> rounds = new ArrayList<>();

    public PromotionChartBasketballView(@NonNull Context context) {
        this(context, null);
    }

    public PromotionChartBasketballView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#FFBFC7D5"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(Color.parseColor("#FF9BA7BD"));
    }

    /**
     * The size is used only when both values are positive; otherwise layout measures normally.
     */
    public void setSize(int width, int height) {
        chartWidth = width;
        chartHeight = height;
        requestLayout();
    }

    /**
     * 按轮次（1 到 maxRound）分列；轮次超出范围的对阵不画。
     */
    public void bindData(List<BasketballPromotionEntity> list, int maxRound) {
        // The bucket lists are rebuilt on each call. Entries keep their input order within a
        // round, and that order becomes their top-to-bottom order.
        this.maxRound = maxRound;
        rounds.clear();
        for (int r = 0; r < maxRound; r++) {
            rounds.add(new ArrayList<>());
        }
        if (list != null) {
            for (BasketballPromotionEntity entity : list) {
                int round = entity.getRoundOrder();
                if (round >= 1 && round <= maxRound) {
                    rounds.get(round - 1).add(entity);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (chartWidth > 0 && chartHeight > 0) {
            setMeasuredDimension(chartWidth, chartHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxRound <= 0) {
            return;
        }
        // Only the left and top padding are subtracted from the drawing area.
        float columnWidth = (float) (getWidth() - getPaddingLeft()) / maxRound;
        float boxWidth = columnWidth * 0.8f;
        float height = getHeight() - getPaddingTop();
        float maxBoxHeight = 60 * getResources().getDisplayMetrics().density;
        // Columns go right to left by round. With maxRound 4, round 4 is column 0 and round 1 is
        // column 3.
        for (int round = maxRound; round >= 1; round--) {
            int count = rounds.get(round - 1).size();
            if (count == 0) {
                continue;
            }
            int column = maxRound - round;
            float left = getPaddingLeft() + column * columnWidth;
            // Each box gets an equal slice of the height, and the box fills 80% of it up to 60 dp.
            // For example, a height of 800 px with 8 boxes gives 100 px slots and 80 px boxes,
            // capped to 60 dp.
            float slot = height / count;
            float boxHeight = Math.min(slot * 0.8f, maxBoxHeight);
            // The next round is round-1, one column to the right; round 1 has none.
            int nextCount = round > 1 ? rounds.get(round - 2).size() : 0;
            float nextSlot = nextCount > 0 ? height / nextCount : 0;
            for (int i = 0; i < count; i++) {
                float centerY = getPaddingTop() + slot * (i + 0.5f);
                rect.set(left, centerY - boxHeight / 2, left + boxWidth, centerY + boxHeight / 2);
                canvas.drawRoundRect(rect, 4, 4, boxPaint);
                // Lines are drawn only when the count exactly halves, as with 8 boxes to 4. i/2
                // sends boxes 0 and 1 to box 0, and boxes 2 and 3 to box 1.
                if (nextCount > 0 && nextCount * 2 == count) {
                    float nextLeft = left + columnWidth;
                    float nextY = getPaddingTop() + nextSlot * (i / 2 + 0.5f);
                    // The vertical segment sits halfway across the gap between the two columns.
                    float midX = (left + boxWidth + nextLeft) / 2;
                    canvas.drawLine(left + boxWidth, centerY, midX, centerY, linePaint);
                    canvas.drawLine(midX, centerY, midX, nextY, linePaint);
                    canvas.drawLine(midX, nextY, nextLeft, nextY, linePaint);
                }
            }
        }
    }
}
