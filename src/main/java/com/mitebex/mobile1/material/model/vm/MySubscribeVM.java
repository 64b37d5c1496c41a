/*
 * Paged list of followed users, built on LoadMoreVM. load requests one page with the paging
 * parameters from getParams, parses it as FocusListBean on an IO thread, and hands success to the
 * shared scope callback on the main thread. Failures go to MySubscribeErrorListener.
 * handleLoadError forwards an ErrorInfo to that same callback. attentionAction toggles a follow
 * the same way as the search-result view model.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.FocusListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

public class MySubscribeVM extends LoadMoreVM<FocusListBean.FocusBean> {
    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();//关注
    private MaterialApi api = new MaterialApi();

    public MySubscribeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 关注动作
     *
     * @param userId
     * @param alreadyAttention true：已经关注，点击则是取消关注
     * @param callback
     */
    public void attentionAction(int userId, boolean alreadyAttention, ApiCallback callback) {
        if (alreadyAttention) {
            onScopeStart(inforMationHttpApi.cancelAttentionPost(userId, callback));
        } else {
            onScopeStart(inforMationHttpApi.attentionPost(userId, callback));
        }
    }

    @Override
    protected void load() {
        // getParams supplies the paging parameters, and the response is delivered on the main
        // thread so the scope callback can update UI-bound state.
        onScopeStart(api.getApi(RxHttp.get(MaterialApi.URL_PROPHECY_FOCUS)).addAll(getParams()).asResponse(FocusListBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(focusListBean -> getScopeCallback().onSuccess(focusListBean), new MySubscribeErrorListener(this)));
    }

    /**
     * A static helper that takes the view model explicitly. It passes the error code and message
     * unchanged to the same scope callback that the success path uses.
     */
    public static void handleLoadError(MySubscribeVM liveDataViewModel, ErrorInfo errorInfo) {
        liveDataViewModel.getScopeCallback().onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
