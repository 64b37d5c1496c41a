/*
 * Holds the three data sets of a table with a frozen left column, and creates and binds its views
 * for ExcelPanel. The panel calls attach when it receives the adapter. It then reads getTopCount
 * and getLeftCount and calls the abstract create and bind methods for the corner, each header,
 * each left row and each cell. The item getters return null for a missing list or an out-of-range
 * index instead of throwing. setAllData only swaps the lists, so a notify call must follow before
 * the panel shows the new data.
 */
package com.mitebex.mobile1.baselib.widget.excelpanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * ExcelPanel 的数据与视图：左上角、表头（top，一列一项）、左列（left，一行一项）与单元格（major，行 x 列）。
 * 子类创建并绑定各部分的 ViewHolder；数据换了以后调 notify* 让面板重画对应部分。
 *
 * @param <L> 左列数据
 * @param <T> 表头数据
 * @param <M> 单元格数据
 */
public abstract class BaseExcelPanelAdapter<L, T, M> {

    protected final Context context;
    private List<L> leftData;
    private List<T> topData;
    private List<List<M>> majorData;
    /**
     * This is set by attach. Until then, every notify method does nothing.
     */
    private ExcelPanel panel;

    public BaseExcelPanelAdapter(Context context) {
        this.context = context;
    }

    void attach(ExcelPanel panel) {
        this.panel = panel;
    }

    /** 三部分数据一起换；传 null 表示没有数据 */
    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        this.leftData = leftData;
        this.topData = topData;
        this.majorData = majorData;
    }

    public int getLeftCount() {
        return leftData == null ? 0 : leftData.size();
    }

    public int getTopCount() {
        return topData == null ? 0 : topData.size();
    }

    public L getLeftItem(int row) {
        // With 3 left items, for example, row 3 or row -1 returns null.
        return leftData == null || row < 0 || row >= leftData.size() ? null : leftData.get(row);
    }

    public T getTopItem(int column) {
        return topData == null || column < 0 || column >= topData.size() ? null : topData.get(column);
    }

    public M getMajorItem(int row, int column) {
        if (majorData == null || row < 0 || row >= majorData.size()) {
            return null;
        }
        // A row's list may itself be null or shorter than the top count; those cells come back as
        // null.
        List<M> cells = majorData.get(row);
        return cells == null || column < 0 || column >= cells.size() ? null : cells.get(column);
    }

    /** 隔行换底色用：第 2、4、6 …行 */
    public boolean isAlternateRow(int row) {
        // Rows are zero-based: row 0 gives false and row 1 gives true, so the second, fourth and
        // later even-numbered rows match.
        return row % 2 == 1;
    }

    /** 面板不带加载更多的表头视图，这里无需关闭 */
    public void disableHeader() {
    }

    /** 面板不带加载更多的表尾视图，这里无需关闭 */
    public void disableFooter() {
    }

    public void notifyDataSetChanged() {
        if (panel != null) {
            panel.rebuild();
        }
    }

    public void notifyTopChanged() {
        if (panel != null) {
            // This rebinds the existing header holders, and the panel falls back to a full rebuild
            // if the column count has changed.
            panel.rebindTop();
        }
    }

    public void notifyLeftChanged() {
        // Left rows and cell rows are built together, so a left change rebuilds the whole table;
        // only the header has a cheaper rebind.
        if (panel != null) {
            panel.rebuild();
        }
    }

    public void notifyContentChanged() {
        if (panel != null) {
            panel.rebuild();
        }
    }

    public abstract View onCreateTopLeftView();

    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int column);

    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int row);

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}
