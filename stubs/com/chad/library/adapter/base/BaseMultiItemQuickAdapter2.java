// Stand-in for com.chad.library.adapter.base.BaseMultiItemQuickAdapter2 (private fork of
// BaseRecyclerViewAdapterHelper 2.x, not served): the fork's second multi-type adapter base; here
// it works as BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter2<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter2(@Nullable List<T> data) {
        super(data);
    }
}
