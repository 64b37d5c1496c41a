/*
 * Lays out and draws a single row of cells. Each setTexts overload converts its input into the
 * list of StyleString and invalidates. onDraw first sums the fixed widths and counts the flexible
 * cells. It then walks the cells left to right, advancing by each cell's width whether or not the
 * cell has text. The paint's text size is changed per cell and restored at the end, because
 * onMeasure reads it to size the row height.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行多列文字（表格的一行）：每格一段 StyleString。给了宽度的格子用该宽度，其余格子平分剩下的宽度；
 * 文字按格子的对齐方式和内边距画在格内，超出时截断加“…”；格子颜色为 0 时用默认文字色。
 * T 为格子内容的类型（StyleString，或按 toString 显示、样式取默认的其他内容）。
 */
public class MultTextView<T> extends View {

    /**
     * May hold null entries; a null cell counts as flexible and takes space but draws nothing.
     */
    private final List<StyleString> texts = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int defTextColor = Color.parseColor("#333333");

    public MultTextView(Context context) {
        this(context, null);
    }

    public MultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setTexts(String... values) {
        texts.clear();
        if (values != null) {
            for (String value : values) {
                texts.add(new StyleString(value));
            }
        }
        invalidate();
    }

    public void setTexts(StyleString... values) {
        texts.clear();
        if (values != null) {
            for (StyleString value : values) {
                texts.add(value);
            }
        }
        invalidate();
    }

    public void setTexts(List<T> values) {
        texts.clear();
        if (values != null) {
            for (T value : values) {
                // Null entries are kept as null cells rather than dropped, so column positions
                // stay aligned.
                if (value == null || value instanceof StyleString) {
                    texts.add((StyleString) value);
                } else {
                    texts.add(new StyleString(value.toString()));
                }
            }
        }
        invalidate();
    }

    /**
     * 没有单独颜色的格子所用的文字颜色。
     */
    public void setDefTextColorResId(@ColorRes int colorRes) {
        defTextColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Only the default text size counts here; a cell's own text size does not change the
        // measured height.
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.isEmpty()) {
            return;
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int fixed = 0;
        int flexible = 0;
        for (StyleString text : texts) {
            if (text == null) {
                flexible++;
            } else if (text.getWidth() > 0) {
                fixed += text.getWidth();
            } else {
                flexible++;
            }
        }
        // Example: 300 px available, one 80 px fixed cell and two flexible cells give 110 px each;
        // if the fixed widths exceed the space, flexible cells get 0.
        float flexWidth = flexible == 0 ? 0 : Math.max(0, available - fixed) / (float) flexible;
        float defaultTextSize = paint.getTextSize();
        float left = getPaddingLeft();
        for (StyleString text : texts) {
            float cellWidth = text != null && text.getWidth() > 0 ? text.getWidth() : flexWidth;
            if (text != null && !TextUtils.isEmpty(text.getText())) {
                paint.setTextSize(text.getTextSize() > 0 ? text.getTextSize() : defaultTextSize);
                Paint.FontMetrics fm = paint.getFontMetrics();
                // Centres the line in the padded area; e.g. height 40, no padding, ascent -28 and
                // descent 8 give a baseline of 20 + 10 = 30.
                float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f
                        - (fm.ascent + fm.descent) / 2f;
                int padding = text.getPadding();
                // Padding applies to both sides, e.g. a 110 px cell with padding 10 leaves 90 px
                // before the text is cut with an ellipsis.
                float inner = Math.max(0, cellWidth - 2 * padding);
                // A TextPaint built from paint measures with the cell's text size that was just
                // set.
                String shown = TextUtils.ellipsize(text.getText(), new android.text.TextPaint(paint), inner,
                        TextUtils.TruncateAt.END).toString();
                // A cell colour of 0 means the cell has no colour of its own, so fully transparent
                // black cannot be chosen per cell.
                paint.setColor(text.getColor() != 0 ? text.getColor() : defTextColor);
                // The alignment sets where x anchors the text, so x below is the left edge, right
                // edge or middle of the padded cell to match.
                paint.setTextAlign(text.getAlign());
                float x;
                if (text.getAlign() == Paint.Align.LEFT) {
                    x = left + padding;
                } else if (text.getAlign() == Paint.Align.RIGHT) {
                    x = left + cellWidth - padding;
                } else {
                    x = left + cellWidth / 2f;
                }
                canvas.drawText(shown, x, baseline, paint);
            }
            left += cellWidth;
        }
        // Restores the default size for onMeasure and the next draw.
        paint.setTextSize(defaultTextSize);
    }
}
