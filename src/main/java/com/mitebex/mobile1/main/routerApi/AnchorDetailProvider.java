/*
 * Registered with ARouter under a fixed path, it serves anchor features through
 * IAnchorDetailProvider by building anchor list adapters and passing anchor lookups to a
 * LiveHttpApi instance it owns.
 */
package com.mitebex.mobile1.main.routerApi;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.main.anchor.adapter.AnchorsAdapter;
import com.mitebex.mobile1.routerApi.IAnchorDetailProvider;

import java.util.ArrayList;

@Route(path = "/LIVE/anchor_detail")
public class AnchorDetailProvider implements IAnchorDetailProvider {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public BaseQuickAdapter<AnchorInfo, BaseViewHolder> getAdapter() {
        // Each call returns a new adapter on its own empty list, so no two callers share one.
        return new AnchorsAdapter(new ArrayList<>());
    }

    @Override
    public void fetchAnchor(String uid, LifecycleCallback callback) {
        // The result, or any failure, reaches the caller only through the callback.
        liveHttpApi.getAnchorInfo(uid, callback);
    }
}
