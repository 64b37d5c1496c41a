// Stand-in for com.chad.library.adapternew.base.BaseMultiItemQuickAdapter (the fork's copy of
// BaseRecyclerViewAdapterHelper 3.x, not served): one layout per item type, the type taken from
// each item's MultiItemEntity.getItemType().
package com.chad.library.adapternew.base;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.entity.MultiItemEntity;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Maps each item's getItemType() to a layout registered with addItemType(); a type with no layout
 * makes getLayoutId() throw IllegalStateException.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        int layoutResId = layouts.get(viewType, 0);
        if (layoutResId == 0) {
            throw new IllegalStateException("没有为类型 " + viewType + " 设置布局");
        }
        return layoutResId;
    }
}
