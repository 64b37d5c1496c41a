package com.mitebex.mobile1.information.provider;

import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.information.data.ShareUrlData;

/**
 * 分享短链接：按渠道与副标题换一个短链接。代码里没有短链接服务的地址，请求因此总是以失败回调，
 * 分享面板随即使用原链接。
 */
public class ShareUrlProvider {

    public void requestShareUrl(String channel, String subtitle, OnUICallback<ShareUrlData> callback) {
        if (callback != null) {
            callback.onFailed(-1, "短链接服务不可用");
        }
    }
}
