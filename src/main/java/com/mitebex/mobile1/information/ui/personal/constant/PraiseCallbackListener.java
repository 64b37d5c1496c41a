/*
 * Declares callbacks reporting whether a praise request succeeded or failed.
 */
package com.mitebex.mobile1.information.ui.personal.constant;

import rxhttp.wrapper.entity.Response;

public interface PraiseCallbackListener {
    void onPraiseSuccess(Response response);

    void onPraiseFailed(String errMsg);
}
