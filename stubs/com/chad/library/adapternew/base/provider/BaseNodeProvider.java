// Stand-in for com.chad.library.adapternew.base.provider.BaseNodeProvider (the fork's copy of
// BaseRecyclerViewAdapterHelper 3.x, not served): binds one node type of a BaseNodeAdapter.
package com.chad.library.adapternew.base.provider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

public abstract class BaseNodeProvider {

    private BaseNodeAdapter adapter;

    /** 这个 provider 负责的节点类型 */
    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(@NonNull BaseViewHolder helper, BaseNode item);

    /** 条目被点击 */
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
    }

    public void setAdapter(BaseNodeAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseNodeAdapter getAdapter() {
        return adapter;
    }

    public Context getContext() {
        return adapter != null ? adapter.getContext() : null;
    }
}
