/*
 * Custom view for a home-versus-away statistic. One text line shows the home value on the left,
 * the title centred and the away value on the right. A 6dp bar below is split by the ratio of the
 * two numbers into the home colour and the away colour. The numbers and the texts are set
 * separately, so the bar can follow raw counts while the ends show formatted strings, and each set
 * triggers a redraw.
 */
package com.mitebex.mobile1.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 主客队对比条：上一行左主队数值、中间标题、右客队数值；下面一条横条按两队数值的比例分成主队色与客队色两段。
 */
public class LeftRightProgressView extends View {

    private static final int HOST_COLOR = Color.parseColor("#FFFF4343");
    private static final int GUEST_COLOR = Color.parseColor("#FF2D6BF4");
    private static final int EMPTY_COLOR = Color.parseColor("#FFE5E5E5");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    /**
     * Requested bar width in pixels; 0 or less means use the full view width, and values wider
     * than the view are capped in onDraw.
     */
    private int barWidth;
    private String title = "";
    private int left;
    private int right;
    private String leftText = "0";
    private String rightText = "0";

    public LeftRightProgressView(Context context) {
        this(context, null);
    }

    public LeftRightProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * density);
        textPaint.setColor(Color.parseColor("#FF333333"));
    }

    /** 数值即显示的文字；width 为横条宽度，0 时用本视图的宽度 */
    public void setProgress(int width, String title, int left, int right) {
        // Reuses the text variant, displaying the numbers themselves; for example, left 3 gives
        // the text "3".
        setProgressWithText(width, title, left, right, String.valueOf(left), String.valueOf(right));
    }

    /** 横条按 left、right 的比例，两端显示 leftText、rightText */
    public void setProgressWithText(int width, String title, int left, int right, String leftText, String rightText) {
        this.barWidth = width;
        this.title = title == null ? "" : title;
        // Negative values are clamped to 0, so the bar never gets a negative segment.
        this.left = Math.max(left, 0);
        this.right = Math.max(right, 0);
        // Null texts become empty strings so drawText always gets a string.
        this.leftText = leftText == null ? "" : leftText;
        this.rightText = rightText == null ? "" : rightText;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at 30dp plus padding: the text baseline is 14dp down, the bar starts
        // 6dp below it and is 6dp tall, so it ends at 26dp.
        int height = (int) (30 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Caps a requested width at the view width; for example, barWidth 500 in a 300px view
        // gives 300.
        float width = barWidth > 0 ? Math.min(barWidth, getWidth()) : getWidth();
        // Centres a narrower bar; the side texts are aligned to the same start and end, so they
        // line up with the bar's ends.
        float start = (getWidth() - width) / 2f;
        float baseline = getPaddingTop() + 14 * density;
        // The alignment is changed before each drawText because one Paint is reused for all three
        // texts.
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(leftText, start, baseline, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, getWidth() / 2f, baseline, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(rightText, start + width, baseline, textPaint);

        float top = baseline + 6 * density;
        float bottom = top + 6 * density;
        int total = left + right;
        // With both values 0 there is no ratio, so the whole bar is drawn in the neutral colour
        // and the division below is skipped.
        if (total == 0) {
            barPaint.setColor(EMPTY_COLOR);
            canvas.drawRect(start, top, start + width, bottom, barPaint);
            return;
        }
        // Floating-point math because width is a float. For example, width 200 with left 3 and
        // right 1 splits at start + 150, giving 150px home and 50px away.
        float split = start + width * left / total;
        barPaint.setColor(HOST_COLOR);
        canvas.drawRect(start, top, split, bottom, barPaint);
        barPaint.setColor(GUEST_COLOR);
        canvas.drawRect(split, top, start + width, bottom, barPaint);
    }
}
