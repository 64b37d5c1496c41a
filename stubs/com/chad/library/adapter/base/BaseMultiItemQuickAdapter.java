// Stand-in for com.chad.library.adapter.base.BaseMultiItemQuickAdapter (private fork of
// BaseRecyclerViewAdapterHelper 2.x, not served): one layout per item type, the type taken from
// each item's MultiItemEntity.getItemType().
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private SparseIntArray layouts;

    /**
     * 列表放在弹窗里时，选中一行后通知弹窗的回调。
     */
    protected com.mitebex.mobile1.common.widget.DialogInterface customDialogInterface;

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        // A null item gives type 0 in this stub, unlike BaseRecyclerViewAdapterHelper 2.x, which
        // returns its own separate default type for it.
        return item != null ? item.getItemType() : 0;
    }

    public void setCustomDialogInterface(com.mitebex.mobile1.common.widget.DialogInterface dialogInterface) {
        this.customDialogInterface = dialogInterface;
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts != null ? layouts.get(viewType, 0) : 0;
        if (layoutResId == 0) {
            throw new IllegalStateException("没有为类型 " + viewType + " 设置布局");
        }
        return createBaseViewHolder(parent, layoutResId);
    }
}
