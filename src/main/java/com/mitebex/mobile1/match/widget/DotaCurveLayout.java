/*
 * Draws an economic-difference line and an experience-difference line. Points are spread evenly
 * across the width, and both lines share one vertical scale taken from the largest absolute value
 * in either series. Positive values rise above the middle axis toward the host name drawn at the
 * top, and negative values fall toward the away name at the bottom. A touch picks the nearest
 * point index, and onDraw then adds a vertical marker and a value label for it.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.match.model.dota.EconomicXp;

import java.util.ArrayList;
import java.util.List;

/**
 * MOBA 一局的经济差 / 经验差曲线（横轴为分钟，中线为 0，上方主队领先）。
 * 按住图表显示所按那一分钟的数值；父布局滚动时（onParentScroll）收起该提示。
 */
public class DotaCurveLayout extends View {

    private static final int ECONOMIC_COLOR = 0xFFFFB300;
    private static final int XP_COLOR = 0xFF387FD2;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A private copy of the points given to setCurveData; the caller's list object is not kept.
     */
    private final List<EconomicXp> data = new ArrayList<>();
    private MatchInfo matchInfo;
    /**
     * Index of the touched point, or -1 when no label is shown.
     */
    private int selectedIndex = -1;

    public DotaCurveLayout(Context context) {
        this(context, null);
    }

    public DotaCurveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(1f);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(24f);
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
        invalidate();
    }

    /** 曲线数据，null 清空 */
    public void setCurveData(List<EconomicXp> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // New data clears the selection, because the old index may not exist in the new list.
        selectedIndex = -1;
        invalidate();
    }

    public void onParentScroll() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Returning true on ACTION_DOWN keeps the following MOVE events coming. UP and CANCEL fall
        // through and leave the label showing until onParentScroll or new data clears it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float step = data.size() > 1 ? (float) getWidth() / (data.size() - 1) : getWidth();
                // Example: a width of 1000 and 11 points give a step of 100, so a touch at x = 260
                // rounds to index 3. The clamp keeps touches past either edge on the first or last
                // point.
                selectedIndex = Math.max(0, Math.min(data.size() - 1, Math.round(event.getX() / step)));
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float middle = height / 2f;
        canvas.drawLine(0, middle, width, middle, axisPaint);
        if (data.isEmpty()) {
            return;
        }
        // Starting at 1 keeps the divisor below nonzero even when every value is 0.
        int max = 1;
        for (EconomicXp item : data) {
            max = Math.max(max, Math.max(Math.abs(item.getEconomic()), Math.abs(item.getXp())));
        }
        float step = data.size() > 1 ? width / (data.size() - 1) : 0f;
        // Leaving one text height free at the top and bottom keeps the peaks clear of the team
        // names. Example: height 400 and text size 24 give middle 200; with max 2000 the scale is
        // 0.088, so an economic lead of 1000 is drawn at y = 112.
        float scale = (middle - textPaint.getTextSize()) / max;
        Path economicPath = new Path();
        Path xpPath = new Path();
        for (int i = 0; i < data.size(); i++) {
            float x = step * i;
            float economicY = middle - data.get(i).getEconomic() * scale;
            float xpY = middle - data.get(i).getXp() * scale;
            if (i == 0) {
                economicPath.moveTo(x, economicY);
                xpPath.moveTo(x, xpY);
            } else {
                economicPath.lineTo(x, economicY);
                xpPath.lineTo(x, xpY);
            }
        }
        linePaint.setColor(ECONOMIC_COLOR);
        canvas.drawPath(economicPath, linePaint);
        linePaint.setColor(XP_COLOR);
        canvas.drawPath(xpPath, linePaint);
        if (matchInfo != null) {
            canvas.drawText(String.valueOf(matchInfo.getHostName()), 0, textPaint.getTextSize(), textPaint);
            canvas.drawText(String.valueOf(matchInfo.getAwayName()), 0, height - 4f, textPaint);
        }
        if (selectedIndex >= 0 && selectedIndex < data.size()) {
            EconomicXp item = data.get(selectedIndex);
            float x = step * selectedIndex;
            canvas.drawLine(x, 0, x, height, axisPaint);
            String text = item.getTime() + "' 经济 " + item.getEconomic() + " 经验 " + item.getXp();
            // Shifts the label left so it ends at the right edge, and the max call below keeps it
            // from starting before 0.
            float textX = Math.min(x, width - textPaint.measureText(text));
            canvas.drawText(text, Math.max(0, textX), middle - 8f, textPaint);
        }
    }
}
