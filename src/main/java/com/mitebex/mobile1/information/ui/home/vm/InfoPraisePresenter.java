/*
 * Sends a praise request for one item and reports the outcome to a listener supplied by the
 * caller, through a UI-thread callback.
 */
package com.mitebex.mobile1.information.ui.home.vm;

import android.app.Activity;

import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.information.http.InfoHttpApi;
import com.mitebex.mobile1.information.ui.home.listener.PraiseResultListener;

import rxhttp.wrapper.entity.Response;

public class InfoPraisePresenter implements InfoPraiseContract.IInfoPraisePresenter {
    private Activity activity;
    private InfoHttpApi httpApi = new InfoHttpApi();

    public InfoPraisePresenter(Activity activity) {
        this.activity = activity;
    }

    public void praise(String id, PraiseResultListener listener) {
        httpApi.praise(id, new OnUICallback<Response>() {
            @Override
            public void onUISuccess(Response response) {
                // Only a response code of 200 counts as success. Any other code is reported the
                // same way as a transport failure, through onFailed with no details.
                if (response.getCode() == 200) {
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }
            }

            @Override
            public void onUIFailed(int errorCode, String errorMsg) {
                listener.onFailed();
            }
        });

    }
}
