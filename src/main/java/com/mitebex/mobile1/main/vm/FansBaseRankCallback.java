/*
 * Callback for fan rank requests that reports into a FansBaseRankVM's rankData; vm must be
 * assigned before a response arrives, as both paths dereference it.
 */
package com.mitebex.mobile1.main.vm;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.mitebex.mobile1.common.callback.ScopeCallback;

import java.util.List;

class FansBaseRankCallback extends ScopeCallback<List<AnchorRankBean>> {


    FansBaseRankVM vm;

    @Override
    public void onFailed(int code, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "网络出了小差，连接失败~";
        }
        vm.rankData.setError(code, msg);
    }

    @Override
    public void onSuccess(List<AnchorRankBean> entity) {
        // A null or empty list is reported as failure code -1, and its empty message is then
        // replaced by the default connection-failure text.
        if (entity == null || entity.isEmpty()) {
            onFailed(-1, "");
            return;
        }
        vm.fillRankPlaceholders(entity);
    }

    protected FansBaseRankCallback() {
        super(null);
    }
}
