/*
 * Custom view that draws a vertical list of items centred on the selected index and changes that
 * index by dragging. Touch moves accumulate in dragOffset. Each time the offset passes half an
 * item height, the selected index steps by one and the offset is pulled back by one item, so
 * onDraw always renders rows relative to the current selection. Releasing the touch clears the
 * offset and reports the new item if it differs from the one where the touch began. Item height
 * comes from the larger text size plus the line spacing, and both onMeasure and onDraw use it.
 */
package com.mitebex.mobile1.common.widget.picker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列 visibleItems 个条目，中间一项为选中项（上下可画分割线）。上下拖动切换，松手对齐到最近的条目。
 * 条目文字：IWheelEntity 取 getWheelText()，其他取 toString()。
 */
public class WheelView<T> extends View {

    /**
     * 松手后停在了另一项。
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    /**
     * The wheel keeps its own list: setData copies the caller's elements, so later changes to the
     * caller's list don't reach the wheel.
     */
    private final List<T> data = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint dividerPaint = new Paint();

    private int visibleItems = 5;

    /**
     * When true, indices wrap in both drawing and dragging, so the last item is followed by the
     * first.
     */
    private boolean cyclic;

    private boolean showDivider;

    private float dividerHeight = 1;

    private float textSize;

    private float selectedTextSize;

    private boolean autoFitTextSize;

    private int normalColor = Color.GRAY;

    private int selectedColor = Color.BLACK;

    /**
     * Index of the centred item, kept within the list by setData, setSelectedItemPosition and the
     * drag loops.
     */
    private int selected;

    /**
     * Pixel offset of the rows from their resting place during a drag. It stays within half an
     * item height, except at the ends of a non-cyclic list.
     */
    private float dragOffset;

    private float lastY;

    private float lineSpacing;

    private float textBoundaryMargin;

    /**
     * Selection at ACTION_DOWN, compared at release to decide whether to notify the listener.
     */
    private int touchStartSelected;

    private OnItemSelectedListener<T> onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        textSize = sp(15);
        selectedTextSize = sp(17);
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Clamps the old index to the new list: index 7 with 3 new items becomes 2, and an empty
        // list gives 0.
        selected = Math.min(selected, Math.max(0, data.size() - 1));
        invalidate();
    }

    public T getSelectedItemData() {
        // Returns null for an empty list instead of failing on the index.
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setSelectedItemPosition(int position) {
        // Out-of-range positions are ignored and the current selection is left as it is.
        if (position >= 0 && position < data.size()) {
            selected = position;
            dragOffset = 0;
            invalidate();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    /**
     * 条目之间的额外间距。
     */
    public void setLineSpacing(float spacing, boolean isDp) {
        lineSpacing = isDp ? dp(spacing) : spacing;
        requestLayout();
        invalidate();
    }

    /**
     * 文字与左右边的最小距离（自动缩小字号时按它留边）。
     */
    public void setTextBoundaryMargin(float margin, boolean isDp) {
        textBoundaryMargin = isDp ? dp(margin) : margin;
        invalidate();
    }

    public void setVisibleItems(int count) {
        // OR with 1 forces an odd count so one item sits exactly in the middle: 4 becomes 5, and 0
        // becomes 1.
        visibleItems = Math.max(1, count | 1);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerHeight(float height, boolean isDp) {
        dividerHeight = isDp ? dp(height) : height;
        invalidate();
    }

    public void setTextSize(float size, boolean isSp) {
        textSize = isSp ? sp(size) : size;
        invalidate();
    }

    public void setSelectedItemTextSize(float size, boolean isSp) {
        selectedTextSize = isSp ? sp(size) : size;
        invalidate();
    }

    /**
     * 文字超出宽度时缩小到放得下。
     */
    public void setAutoFitTextSize(boolean autoFit) {
        autoFitTextSize = autoFit;
        invalidate();
    }

    public void setNormalItemTextColorRes(@ColorRes int res) {
        normalColor = ContextCompat.getColor(getContext(), res);
        invalidate();
    }

    public void setSelectedItemTextColorRes(@ColorRes int res) {
        selectedColor = ContextCompat.getColor(getContext(), res);
        invalidate();
    }

    private float itemHeight() {
        // Row height scales with the larger font. E.g. 17sp selected text at density 1 gives
        // 17×2.2 = 37.4px, plus lineSpacing.
        return Math.max(selectedTextSize, textSize) * 2.2f + lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. five rows of 37.4px ask for 187px plus padding; resolveSize may cap this at the
        // parent's limit.
        int height = (int) (itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // One extra row is drawn above and below (3 on each side for 5 visible), so a row sliding
        // in during a drag appears before it is fully inside.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (cyclic) {
                // The double modulo keeps negative indices in range: index -1 among 10 items
                // becomes 9.
                index = ((index % data.size()) + data.size()) % data.size();
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + dragOffset;
            // Only the centre row uses the selected colour and size, and only while it hasn't
            // drifted half a row away.
            boolean isSelected = i == 0 && Math.abs(dragOffset) < itemHeight / 2;
            paint.setColor(isSelected ? selectedColor : normalColor);
            paint.setTextSize(isSelected ? selectedTextSize : textSize);
            String text = textOf(data.get(index));
            if (autoFitTextSize) {
                float max = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * textBoundaryMargin;
                // Shrinks the text 1px at a time until it fits the width minus both margins,
                // stopping at 8sp.
                while (paint.getTextSize() > sp(8) && paint.measureText(text) > max) {
                    paint.setTextSize(paint.getTextSize() - 1);
                }
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Offsets the baseline by half of ascent plus descent, so the text is vertically
            // centred on y.
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
        if (showDivider) {
            float top = centerY - itemHeight / 2;
            float bottom = centerY + itemHeight / 2;
            // The divider lines sit just outside the centre row's band: one above its top edge and
            // one below its bottom edge.
            canvas.drawRect(0, top - dividerHeight, getWidth(), top, dividerPaint);
            canvas.drawRect(0, bottom, getWidth(), bottom + dividerHeight, dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                touchStartSelected = selected;
                // Stops scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down past half a row selects the previous item and shifts the offset
                // back by one row. E.g. with a 40px row, offset 25 becomes -15 and index 4 becomes
                // 3. At index 0 without cyclic, the offset is left to grow.
                while (dragOffset > itemHeight / 2 && (cyclic || selected > 0)) {
                    dragOffset -= itemHeight;
                    selected = cyclic ? (selected - 1 + data.size()) % data.size() : selected - 1;
                }
                // Mirror case for dragging up toward later items.
                while (dragOffset < -itemHeight / 2 && (cyclic || selected < data.size() - 1)) {
                    dragOffset += itemHeight;
                    selected = cyclic ? (selected + 1) % data.size() : selected + 1;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no settle animation: the rows snap straight to the selected item.
                dragOffset = 0;
                invalidate();
                // Notifies once per gesture, and only if the index ended somewhere other than
                // where it started; a cancel is handled like a release.
                if (selected != touchStartSelected && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(selected), selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private String textOf(T item) {
        if (item instanceof IWheelEntity) {
            return ((IWheelEntity) item).getWheelText();
        }
        // String.valueOf renders a null item as the text null.
        return String.valueOf(item);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
