/*
 * Draws one comparison row entirely on a Canvas. A text line shows the host value on the left, the
 * title in the centre and the guest value on the right. Two bars sit below it, each half the width
 * minus a gap, filled in proportion to each side's share of the total. onMeasure sizes the height
 * from the font metrics, gap and bar height, so it does not depend on the model.
 */
package com.mitebex.mobile1.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 双方数据对比的一行：上面左主队数值、中间项目名、右客队数值，下面两条按数值占比的横条
 */
public class MatchCompareView extends View {

    /** 一行对比的数据 */
    public static class Model {
        /**
         * The text fields are what is displayed, while hostValue and guestValue only size the
         * bars, so the two can differ.
         */
        public String title;
        public String hostText;
        public String guestText;
        public float hostValue;
        public float guestValue;
    }

    private static final int HOST_COLOR = 0xFFFF4343;
    private static final int GUEST_COLOR = 0xFF4185FF;
    private static final int TRACK_COLOR = 0xFFEEEEEE;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float gap;
    private Model model;

    public MatchCompareView(Context context) {
        this(context, null);
    }

    public MatchCompareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.DKGRAY);
        barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public void setData(Model model) {
        this.model = model;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Text height plus three gaps plus one bar, plus padding. Example: ascent -11, descent 3,
        // gap 6, bar 4 gives 14 + 18 + 4 = 36 px before padding.
        int height = (int) Math.ceil((fm.descent - fm.ascent) + gap * 3 + barHeight) + getPaddingTop() + getPaddingBottom();
        // The width takes whatever the parent's measure spec allows, and the height is clamped to
        // the spec by resolveSize.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no model the view stays blank but keeps its measured height.
        if (model == null) {
            return;
        }
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float width = right - left;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting it puts the top of the text one gap below the top
        // padding.
        float baseline = getPaddingTop() + gap - fm.ascent;

        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text(model.hostText), left, baseline, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text(model.title), left + width / 2, baseline, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text(model.guestText), right, baseline, textPaint);

        // 两条横条各占一半宽度，主队从中间向左、客队从中间向右，按各自占总数的比例
        float barTop = baseline + fm.descent + gap;
        // Leaves one gap-wide space in the middle between the two tracks.
        float half = (width - gap) / 2;
        float total = model.hostValue + model.guestValue;
        // When the total is 0 both shares are 0, so only the grey tracks are drawn.
        float hostShare = total > 0 ? model.hostValue / total : 0f;
        float guestShare = total > 0 ? model.guestValue / total : 0f;
        barPaint.setColor(TRACK_COLOR);
        canvas.drawRect(left, barTop, left + half, barTop + barHeight, barPaint);
        canvas.drawRect(right - half, barTop, right, barTop + barHeight, barPaint);
        barPaint.setColor(HOST_COLOR);
        // The host bar is anchored at the centre side and grows to the left. Example: half 100,
        // host 3 and guest 1 give a host share of 0.75, so the host bar runs from left + 25 to
        // left + 100.
        canvas.drawRect(left + half * (1 - hostShare), barTop, left + half, barTop + barHeight, barPaint);
        barPaint.setColor(GUEST_COLOR);
        // The guest bar is anchored at the centre side and grows to the right; with the same
        // numbers it runs from right - 100 to right - 25.
        canvas.drawRect(right - half, barTop, right - half + half * guestShare, barTop + barHeight, barPaint);
    }

    /**
     * Lets null text draw as nothing instead of failing in drawText.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
