/*
 * Contract for loading one anchor's details by ID and for supplying a list adapter whose rows are
 * AnchorInfo items.
 */
package com.mitebex.mobile1.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.common.callback.LifecycleCallback;

public interface IAnchorDetailProvider extends IProvider {
    void fetchAnchor(String anchorId, LifecycleCallback callback);
    BaseQuickAdapter<AnchorInfo, BaseViewHolder> getAdapter();
}
