/*
 * Declares callbacks reporting whether a remove-collect request succeeded or failed.
 */
package com.mitebex.mobile1.information.ui.personal.constant;

import rxhttp.wrapper.entity.Response;

public interface RemoveCollectInfoCallBackListener {
    void onRemoveFailed(String errMsg);

    void onRemoveSuccess(Response response);

}
