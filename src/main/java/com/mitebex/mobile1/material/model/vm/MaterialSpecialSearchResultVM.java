/*
 * Searches material specials by keyword on the server and exposes the outcome through searchData
 * as either data or an error result. attentionAction toggles following a user and passes the
 * caller's callback straight to the HTTP call, so follow results bypass LiveData.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.FocusListBean;

import java.util.List;

public class MaterialSpecialSearchResultVM extends BaseViewModel {
    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();//关注
    private MaterialApi api = new MaterialApi();//搜索

    public MutableLiveData<LiveDataResult<List<FocusListBean.FocusBean>>> searchData = new MutableLiveData<>();//搜索数据

    public MaterialSpecialSearchResultVM(@NonNull Application application) {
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
        // True means the user is currently followed, so this call cancels the follow. False sends
        // a new follow request.
        if (alreadyAttention) {
            onScopeStart(inforMationHttpApi.cancelAttentionPost(userId, callback));
        } else {
            onScopeStart(inforMationHttpApi.attentionPost(userId, callback));
        }
    }

    public void search(String keyword) {
        onScopeStart(api.getMaterialSpecialSearch(keyword, new ApiCallback<List<FocusListBean.FocusBean>>() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<FocusListBean.FocusBean>> liveDataResult = new LiveDataResult<>();
                // The server's error code is always replaced by -1 here. An empty message falls
                // back to a fixed text.
                liveDataResult.setError(-1, TextUtils.isEmpty(errorMsg) ? "\u7f51\u7edc\u51fa\u4e86\u5c0f\u5dee\uff0c\u8fde\u63a5\u5931\u8d25~" : errorMsg);
                searchData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<FocusListBean.FocusBean> list) {
                // A null list is routed through onFailed with the same fixed text. An empty list
                // is still delivered as data.
                if (list != null) {
                    LiveDataResult<List<FocusListBean.FocusBean>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(list);
                    searchData.setValue(liveDataResult);
                } else {
                    onFailed(-1, "\u7f51\u7edc\u51fa\u4e86\u5c0f\u5dee\uff0c\u8fde\u63a5\u5931\u8d25~");
                }
            }
        }));
    }
}
