/*
 * Draws a vertical index on a rounded light background and turns touches on it into index
 * selections. The list starts as a fixed leading entry followed by A to Z and can be replaced with
 * setIndexItems. onSizeChanged splits the height into equal cells, and onDraw and onTouchEvent
 * both center that band of cells with the same padding formula. A touch or drag picks the cell
 * under the finger, shows it in the tip view, notifies the listener and redraws; lifting or
 * cancelling clears the touch state. setScrollPosition lets the host highlight an entry without a
 * touch.
 */
package com.mitebex.mobile1.information.ui.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.information.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BfSideIndexBar extends View {

    /**
     * Optional label that shows the touched entry while a finger is on the bar; it is hidden again
     * on up or cancel.
     */
    private TextView tipView; // 提示
    private List<String> indexItems;

    /**
     * Index under the finger during a touch, or -1 when no touch is active; it changes only while
     * a listener is set.
     */
    private int selectedIndex = -1;
    /**
     * Height used to size the cells; it is set in onSizeChanged and stays 0 until the first
     * layout.
     */
    private int viewHeight;
    private int viewWidth;
    private float itemHeight = 0;
    private float topOffset = 0;
    private OnIndexTouchedChangedListener listener;

    private int selectedTextColor;
    private int normalTextColor;
    private Paint normalPaint;
    private Paint selectedPaint;
    
    // 当前选中的索引文字
    private String selectedItem = "";
    /**
     * Paint for the entry equal to selectedItem; its size, color and flags are set again on every
     * draw.
     */
    private Paint selectedTextPaint = null;
    private static final String[] indexTitles = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private int scrollPosition;
    private Paint backgroundPaint;
    /**
     * The exact height difference that onSizeChanged accepts as a resize; other height changes
     * never shrink viewHeight.
     */
    private int navigationBarHeight;

    public BfSideIndexBar(Context context) {
        this(context, null);
    }

    public BfSideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BfSideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context);
    }

    /**
     * Fills the default list from indexTitles and sets up the text paints at 10dp, with colors
     * from fixed color resources.
     */
    private void init(Context context) {
        indexItems = new ArrayList<>();
        indexItems.addAll(Arrays.asList(indexTitles));
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.cpIndexBarTextSize, typedValue, true);
        context.getTheme().resolveAttribute(R.attr.cpIndexBarNormalTextColor, typedValue, true);
        normalTextColor = ContextCompat.getColor(context, R.color.color_FF999999);
        context.getTheme().resolveAttribute(R.attr.cpIndexBarSelectedTextColor, typedValue, true);
        selectedTextColor = ContextCompat.getColor(context, R.color.color_ff7801);
        selectedTextPaint= new Paint();
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(ViewUtils.dp2px(10.0F));
        normalPaint.setColor(normalTextColor);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextSize(ViewUtils.dp2px(10.0F));
        selectedPaint.setColor(selectedTextColor);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.color_f8f8f8));
    }

    public BfSideIndexBar setOnIndexTouchedChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public BfSideIndexBar setTipView(TextView tipView) {
        this.tipView = tipView;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 整体外边距
        int padding = (int) (getMeasuredHeight() - itemHeight * indexItems.size()) / 2;
        Paint.FontMetrics fontMetrics = normalPaint.getFontMetrics();
        // 背景矩形两端画圆形，使其圆滑
        int bgPadding = padding + (int) ((itemHeight - fontMetrics.bottom - fontMetrics.top) / 2) / 2;
        float x = getMeasuredWidth() / 2;
        float y = bgPadding;
        // A circle of radius width/2 at each end, plus the rectangle between their centers, forms
        // one pill-shaped background.
        canvas.drawCircle(x, y, getMeasuredWidth() / 2, backgroundPaint);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() - bgPadding, getMeasuredWidth() / 2, backgroundPaint);
        canvas.drawRect(0, y, getMeasuredWidth(), getMeasuredHeight() - bgPadding, backgroundPaint);
        for (int i = 0; i < indexItems.size(); i++) {
            String key = indexItems.get(i);
            // fontMetrics.top is negative, so this offset sets the baseline that centers the
            // glyphs vertically in a cell of height itemHeight.
            int baseline = (int) ((itemHeight - fontMetrics.bottom - fontMetrics.top) / 2);
            // The entry equal to selectedItem stays orange after the finger lifts; while a touch
            // is active, the entry at selectedIndex uses selectedPaint in either branch.
            if (key.equals(selectedItem)){
                selectedTextPaint.setTextSize(ViewUtils.dp2px(10.0F));
                selectedTextPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_ff7801));
                selectedTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                canvas.drawText(key, (viewWidth - selectedTextPaint.measureText(key)) / 2, padding + itemHeight * i + baseline, i == selectedIndex ? selectedPaint : selectedTextPaint);
            }else {
                canvas.drawText(key, (viewWidth - normalPaint.measureText(key)) / 2, padding + itemHeight * i + baseline, i == selectedIndex ? selectedPaint : normalPaint);

            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        // A change of exactly navigationBarHeight takes the new height. Any other change keeps the
        // larger of the new and old heights, so going from 600 to 400 keeps 600.
        if (Math.abs(h - oldh) == navigationBarHeight) {
            // 高度变化恰为导航栏高度时采用新高度
            viewHeight = h;
        } else {
            viewHeight = Math.max(getHeight(), oldh);
        }
        if (indexItems.size() > 0) {
            // Integer division: 550 / 27 gives 20, and the remainder is split above and below the
            // band.
            itemHeight = viewHeight / indexItems.size();
            topOffset = (viewHeight - (itemHeight * indexItems.size())) / 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 整体外边距
        int padding = (int) (getMeasuredHeight() - itemHeight * indexItems.size()) / 2;
        // Touches above or below the letter band are not consumed, so the parent can handle them.
        // Up and cancel always pass, so the touch state is cleared.
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL
                && ((event.getY() < padding) || event.getY() > getMeasuredHeight() - padding)) {
            return false;
        }
        // Called for each event that is consumed, so accessibility services see the bar as
        // clickable.
        performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                int count = indexItems.size();
                // With padding 5 and itemHeight 20, y = 47 gives (47 - 5) / 20 = 2.1, truncated to
                // 2, the third entry; the result is then clamped to the list.
                int index = (int) ((y - padding) / itemHeight);
                if (index < 0) {
                    index = 0;
                } else if (index >= count) {
                    index = count - 1;
                }
                // The tip, selectedIndex and the callback change only when a listener is set and
                // the cell differs, so dragging within one cell fires the callback once.
                if (listener != null && index >= 0 && index < count) {
                    if (index != selectedIndex) {
                        selectedIndex = index;
                        if (tipView != null) {
                            tipView.setVisibility(VISIBLE);
                            tipView.setText(indexItems.get(index));
                        }
                        listener.onIndexTouched(indexItems.get(index), index);
                        // 重绘
                        invalidate();
                    }
                }
                // Set on every down or move, even without a listener; it keeps the last touched
                // entry highlighted after release.
                selectedItem = indexItems.get(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears only the touch highlight; selectedItem is kept.
                selectedIndex = -1;
                if (tipView != null) {
                    tipView.setVisibility(GONE);
                }
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every in-band event keeps the following move and up events coming to this
        // view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Receives the touched entry's text and its position in the current list.
     */
    public interface OnIndexTouchedChangedListener {
        /**
         * 选中字母回调
         *
         * @param selectTitle
         * @param position
         */
        void onIndexTouched(String selectTitle, int position);
    }

    /**
     * 设置侧边栏字母列表
     *
     * @param indexItems 字母列表
     */
    public void setIndexItems(List<String> indexItems) {
        // Null or empty input is ignored, so the list is never empty and the divisions by its size
        // stay valid.
        if (indexItems == null || indexItems.size() == 0) {
            return;
        }
        this.indexItems.clear();
        this.indexItems.addAll(indexItems);
        // Replacing the list moves the lasting highlight to its first entry.
        selectedItem = this.indexItems.get(0);
        // Before the first layout viewHeight is 0, so itemHeight stays 0 until onSizeChanged
        // recomputes it.
        itemHeight = viewHeight / this.indexItems.size();
        topOffset = (viewHeight - (itemHeight * this.indexItems.size())) / 2;
        invalidate();
    }

    /**
     * 设置导航栏高度
     */
    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public void setScrollPosition(int position) {
        scrollPosition = position;
        // position must lie within the current list, or List.get throws IndexOutOfBoundsException;
        // no listener is called here.
        selectedItem = indexItems.get(position);
        invalidate();
    }
}
