// Stand-in for com.chad.library.adapter.base.provider.BaseItemProvider (private fork of
// BaseRecyclerViewAdapterHelper 2.x, not served): binds one item type of a MultipleItemRvAdapter.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;
    public List<T> mData;

    /** 这个 provider 负责的条目类型 */
    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
