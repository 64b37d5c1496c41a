// Stand-in for com.chad.library.adapter.base.MultipleItemRvAdapter (private fork of
// BaseRecyclerViewAdapterHelper 2.x, not served): a multi-type adapter whose item types are bound by
// registered BaseItemProviders. Subclasses register them in registerItemProvider() and call
// finishInitialize() from their constructor.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;
    private SparseArray<BaseItemProvider> itemProviders;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** 注册 provider 后调用 */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        itemProviders = mProviderDelegate.getItemProviders();
    }

    /** 条目的类型，对应某个 provider 的 viewType() */
    protected abstract int getViewType(T item);

    /** 在这里调用 mProviderDelegate.registerProvider(..) */
    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? getViewType(item) : 0;
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = itemProviders.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("没有类型 " + viewType + " 的 provider");
        }
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item, int position) {
        BaseItemProvider provider = itemProviders.get(helper.getItemViewType());
        if (provider == null) {
            return;
        }
        provider.mContext = mContext;
        provider.mData = mData;
        provider.convert(helper, item, position);
    }
}
