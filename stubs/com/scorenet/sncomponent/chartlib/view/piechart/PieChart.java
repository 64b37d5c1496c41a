// Stand-in for the in-house chart library's ring chart (private, not served): draws the slices of
// its data as arcs of a ring with Canvas, clockwise from the start angle, each in the colour of the
// same index (colours repeat when there are fewer), the centre filled with the back colour and an
// optional centre text.
package com.scorenet.sncomponent.chartlib.view.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends View {
    private static final String TAG = "PieChart";
    private static final int EMPTY_RING_COLOR = 0xFFE9EAEB;
    private static final int[][] DEFAULT_COLORS = {{255, 96, 96}, {65, 133, 255}, {0, 153, 0}, {255, 170, 0}};

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private final List<PieChartBean> data = new ArrayList<>();
    private String centerText;
    private int[][] colors = DEFAULT_COLORS;
    private int backColor = Color.TRANSPARENT;
    private int ringWidth;
    private float startAngle;
    private boolean loading;
    private boolean debug;
    private boolean showZeroPart;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        ringWidth = (int) (10 * getResources().getDisplayMetrics().density);
    }

    /** 圆环中间的填充色 */
    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    /** 为 true 时不画数据 */
    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    /** 为 true 时把各扇区的角度写到 logcat */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** 为 true 时数据总和为 0 也画出一个空圆环 */
    public void setShowZeroPart(boolean showZeroPart) {
        this.showZeroPart = showZeroPart;
        invalidate();
    }

    /** 圆环宽度，px */
    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        invalidate();
    }

    /** 各扇区颜色，每项为 {r, g, b} */
    public void setArrColorRgb(int[][] colors) {
        this.colors = colors == null || colors.length == 0 ? DEFAULT_COLORS : colors;
        invalidate();
    }

    /** 起始角度，0 为三点钟方向，-90 为正上方 */
    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    /** 设置数据；centerText 为空时中间不写字 */
    public void setChartData(List<PieChartBean> chartData, String centerText) {
        data.clear();
        if (chartData != null) {
            data.addAll(chartData);
        }
        this.centerText = centerText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(width, height);
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        float stroke = Math.min(ringWidth, diameter / 2);
        float radius = (diameter - stroke) / 2;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);

        if (backColor != Color.TRANSPARENT) {
            fillPaint.setColor(backColor);
            canvas.drawCircle(cx, cy, radius - stroke / 2, fillPaint);
        }
        if (loading) {
            return;
        }
        float total = 0;
        for (PieChartBean bean : data) {
            total += Math.max(0, bean.getValue());
        }
        if (total <= 0) {
            if (showZeroPart) {
                arcPaint.setColor(EMPTY_RING_COLOR);
                canvas.drawArc(ringRect, 0, 360, false, arcPaint);
            }
        } else {
            float angle = startAngle;
            for (int i = 0; i < data.size(); i++) {
                float sweep = Math.max(0, data.get(i).getValue()) / total * 360F;
                int[] rgb = colors[i % colors.length];
                arcPaint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
                if (sweep > 0) {
                    canvas.drawArc(ringRect, angle, sweep, false, arcPaint);
                }
                if (debug) {
                    Log.d(TAG, "slice " + i + ": start " + angle + ", sweep " + sweep);
                }
                angle += sweep;
            }
        }
        if (centerText != null && !centerText.isEmpty()) {
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(centerText, cx, baseline, textPaint);
        }
    }
}
