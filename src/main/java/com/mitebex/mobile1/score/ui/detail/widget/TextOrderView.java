/*
 * A sortable column header that draws two small triangles at its right edge, an upper one for
 * ascending and a lower one for descending. The state (statue), column index, fixed width and
 * listener are set through setters, which do not redraw; refreshView applies the width, padding
 * and colour and redraws. A click moves the state to descending, or from descending to ascending,
 * and reports the new state and the column index to the listener.
 */
package com.mitebex.mobile1.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function2;

/**
 * 可排序的列标题：文字右侧画上下两个小三角表示排序状态。
 * 状态 0 不可排序（不画三角、点击无效），1 未排序，2 降序，3 升序。
 * 点击时 1、3 变 2，2 变 3，并回调 (新状态, 列下标)。
 */
public class TextOrderView extends AppCompatTextView {

    private static final int NORMAL_COLOR = Color.parseColor("#FFBFC7D5");
    private static final int SELECTED_COLOR = Color.parseColor("#FF2D6BF4");

    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    /**
     * 0 means not sortable, 1 unsorted, 2 descending and 3 ascending; only 2 and 3 highlight the
     * text and one triangle.
     */
    private int statue;
    private int index;
    private int itemWidth;
    /**
     * A Kotlin Function2 so Kotlin callers can pass a lambda; its Integer return value is ignored.
     */
    private Function2<Integer, Integer, Integer> onOrderChangeListener;

    public TextOrderView(Context context) {
        this(context, null);
    }

    public TextOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            // A non-sortable header swallows the click: no state change and no callback.
            if (statue == 0) {
                return;
            }
            // States 1 and 3 both go to 2, and 2 goes to 3; a header never returns to unsorted by
            // clicking.
            statue = statue == 2 ? 3 : 2;
            // refreshView runs before the callback, so the header already shows the new state when
            // the listener runs.
            refreshView();
            if (onOrderChangeListener != null) {
                onOrderChangeListener.invoke(statue, index);
            }
        });
    }

    /**
     * Stores the state only; call refreshView afterwards to update the padding, colour and
     * triangles.
     */
    public void setStatue(int statue) {
        this.statue = statue;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** 固定宽度（像素），高度随内容 */
    public void setItemWidth(int width) {
        // Takes effect only on the next refreshView; 0 or less leaves the current layout width
        // alone.
        this.itemWidth = width;
    }

    public void setOnOrderChangeListener(Function2<Integer, Integer, Integer> listener) {
        this.onOrderChangeListener = listener;
    }

    /** 应用宽度与排序状态 */
    public void refreshView() {
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Before the view is attached, there may be no layout params, so new ones are created
            // with wrap-content height.
            if (params == null) {
                setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                params.width = itemWidth;
                setLayoutParams(params);
            }
        }
        // Sortable headers get 8dp of right padding so the centred text does not run under the
        // triangles drawn 5dp from the right edge.
        setPadding(0, getPaddingTop(), statue == 0 ? 0 : (int) (8 * density), getPaddingBottom());
        setTextColor(statue == 2 || statue == 3 ? SELECTED_COLOR : Color.parseColor("#FF505B71"));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (statue == 0) {
            return;
        }
        // Each triangle is 6dp wide and 3dp tall; the two sit 1dp above and below the vertical
        // centre, leaving a 2dp gap.
        float half = 3 * density;
        float x = getWidth() - 5 * density;
        float centerY = getHeight() / 2f;
        // 上三角（升序）
        path.reset();
        path.moveTo(x - half, centerY - density);
        path.lineTo(x + half, centerY - density);
        path.lineTo(x, centerY - density - half);
        path.close();
        // The upper triangle is highlighted only in state 3, and the lower one only in state 2;
        // state 1 draws both in the normal colour.
        arrowPaint.setColor(statue == 3 ? SELECTED_COLOR : NORMAL_COLOR);
        canvas.drawPath(path, arrowPaint);
        // 下三角（降序）
        path.reset();
        path.moveTo(x - half, centerY + density);
        path.lineTo(x + half, centerY + density);
        path.lineTo(x, centerY + density + half);
        path.close();
        arrowPaint.setColor(statue == 2 ? SELECTED_COLOR : NORMAL_COLOR);
        canvas.drawPath(path, arrowPaint);
    }
}
