/*
 * Declares callbacks reporting whether a collect request succeeded or failed.
 */
package com.mitebex.mobile1.information.ui.personal.constant;

import rxhttp.wrapper.entity.Response;

public interface CollectInfoCallbackListener {
    void onCollectSuccess(Response response);

    void onCollectFailed(String errMsg);
}
