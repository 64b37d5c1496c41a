/*
 * Lays out a table whose left column stays fixed while the header and cells scroll horizontally,
 * with everything scrolling vertically together. The constructor nests the left column and a
 * HorizontalScrollView side by side inside a vertical ScrollView; the horizontal part holds the
 * header row and the cell rows. setAdapter attaches the adapter and rebuilds, which recreates
 * every view from the adapter's counts. rebindTop rebinds only the kept header holders. After each
 * rebuild, row heights are matched across both sides once layout has run.
 */
package com.mitebex.mobile1.baselib.widget.excelpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格面板：左列固定，表头与单元格可横向滑动，整体纵向滑动。
 * 左上角与左列在左边一栏；表头一行与单元格各行在右边的横向滑动区里，行高按左列对齐。
 */
public class ExcelPanel extends FrameLayout {

    private BaseExcelPanelAdapter<?, ?, ?> adapter;
    private final LinearLayout leftColumn;
    private final LinearLayout rightRows;
    private LinearLayout topRow;
    /**
     * These are the header holders from the last rebuild, in column order, kept so rebindTop can
     * rebind them without recreating views. Each rebuild clears them.
     */
    private final List<RecyclerView.ViewHolder> topHolders = new ArrayList<>();

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView vertical = new ScrollView(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.HORIZONTAL);
        leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        rightRows = new LinearLayout(context);
        rightRows.setOrientation(LinearLayout.VERTICAL);
        horizontal.addView(rightRows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        body.addView(leftColumn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A width of 0 with weight 1 gives the horizontal area all the width the left column
        // leaves.
        body.addView(horizontal, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        vertical.addView(body, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(vertical, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseExcelPanelAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        // Attaching first lets the adapter's notify calls reach this panel.
        adapter.attach(this);
        rebuild();
    }

    /** 按 adapter 的数据重建整张表 */
    void rebuild() {
        // Views are cleared before the adapter check, so a rebuild without an adapter leaves the
        // panel empty.
        leftColumn.removeAllViews();
        rightRows.removeAllViews();
        topHolders.clear();
        if (adapter == null) {
            return;
        }
        // The corner is child 0 of the left column, and the header row is child 0 of the right
        // side, so alignRowHeights pairs them as row 0.
        View corner = adapter.onCreateTopLeftView();
        if (corner != null) {
            leftColumn.addView(corner);
        }
        topRow = new LinearLayout(getContext());
        topRow.setOrientation(LinearLayout.HORIZONTAL);
        rightRows.addView(topRow);
        for (int column = 0; column < adapter.getTopCount(); column++) {
            // The view type is always 0, and each column gets its own new holder; nothing is
            // recycled.
            RecyclerView.ViewHolder holder = adapter.onCreateTopViewHolder(topRow, 0);
            adapter.onBindTopViewHolder(holder, column);
            topHolders.add(holder);
            topRow.addView(holder.itemView);
        }
        for (int row = 0; row < adapter.getLeftCount(); row++) {
            RecyclerView.ViewHolder left = adapter.onCreateLeftViewHolder(leftColumn, 0);
            adapter.onBindLeftViewHolder(left, row);
            leftColumn.addView(left.itemView);
            LinearLayout cells = new LinearLayout(getContext());
            cells.setOrientation(LinearLayout.HORIZONTAL);
            // Every cell row gets one cell per header column, so cell column c sits under header
            // c.
            for (int column = 0; column < adapter.getTopCount(); column++) {
                RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(cells, 0);
                adapter.onBindCellViewHolder(cell, row, column);
                cells.addView(cell.itemView);
            }
            rightRows.addView(cells);
        }
        alignRowHeights();
    }

    /** 只重绑表头（选中列与排序箭头） */
    void rebindTop() {
        // If the header count changed since the last build, the kept holders no longer match the
        // columns, so a full rebuild replaces them.
        if (adapter == null || topHolders.size() != adapter.getTopCount()) {
            rebuild();
            return;
        }
        for (int column = 0; column < topHolders.size(); column++) {
            adapter.onBindTopViewHolder(topHolders.get(column), column);
        }
    }

    /** 右侧每一行（含表头）与左栏同一行取相同高度 */
    private void alignRowHeights() {
        // Posting waits for layout, so getHeight returns measured heights; called directly on
        // freshly added views, it would read 0.
        post(() -> {
            // The smaller child count bounds the loop, so extra children on either side are left
            // unpaired.
            int count = Math.min(leftColumn.getChildCount(), rightRows.getChildCount());
            for (int i = 0; i < count; i++) {
                View left = leftColumn.getChildAt(i);
                View right = rightRows.getChildAt(i);
                // If a left row is 40px and its right row is 56px, for example, both are set to
                // 56px.
                int height = Math.max(left.getHeight(), right.getHeight());
                setHeight(left, height);
                setHeight(right, height);
            }
        });
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Unchanged heights are skipped so no layout is requested for them. Null params mean the
        // view has no layout params to change.
        if (params != null && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
