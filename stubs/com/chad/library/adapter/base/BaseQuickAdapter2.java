// Stand-in for com.chad.library.adapter.base.BaseQuickAdapter2 (private fork of
// BaseRecyclerViewAdapterHelper 2.x, not served): the fork's second single-layout adapter base;
// here it works as BaseQuickAdapter.
package com.chad.library.adapter.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class BaseQuickAdapter2<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseQuickAdapter2(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
