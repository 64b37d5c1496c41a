/*
 * Manages the user's followed anchors: it follows and unfollows an anchor by id, and loads the
 * list of followed anchors for a uid. Follow and unfollow outcomes go to one shared message
 * LiveData as fixed success text or as the server's error. The list goes to a separate LiveData.
 * Both LiveData fields are private and reached only through their getters.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.AttentionEntity;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;

public class MyAnchorListVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    private LiveDataWrap<List<AttentionEntity>> attentionListLiveData = new LiveDataWrap<>();
    private LiveDataWrap<String> messageLiveData = new LiveDataWrap<>();

    public MyAnchorListVM(@NonNull Application application) {
        super(application);
    }

    public void followAnchor(long uid, String anchorUid){
        // A raw ScopeCallback is used, so the response arrives as Object and is ignored. The uid
        // parameter is not sent; only anchorUid is.
        httpApi.followAnchor(anchorUid, new ScopeCallback(this) {
            @Override
            public void onFailed(int i, String s) {
                // An empty server message becomes a fixed "follow failed" text, and the server's
                // code is kept.
                messageLiveData.setError(i, TextUtils.isEmpty(s) ? "关注失败" : s);
            }

            @Override
            public void onSuccess(Object o) {
                messageLiveData.setData("关注成功");
            }
        });
    }

    public LiveDataWrap<String> getMessageLiveData() {
        return messageLiveData;
    }



    public void unfollowAnchor(long uid, String anchorUid){
        // Same shape as followAnchor: uid is not sent, and the response body is ignored.
        httpApi.unfollowAnchor(anchorUid, new ScopeCallback(this) {
            @Override
            public void onFailed(int i, String s) {
                // An empty server message becomes a fixed "unfollow failed" text.
                messageLiveData.setError(i, TextUtils.isEmpty(s) ? "取消关注失败" : s);
            }

            @Override
            public void onSuccess(Object o) {
                messageLiveData.setData("取消关注成功");
            }
        });
    }

    public LiveDataWrap<List<AttentionEntity>> getAttentionListLiveData() {
        return attentionListLiveData;
    }

    public void loadAttentionList(long uid){
        // Unlike follow and unfollow, this request object is handed to onScopeStart. The list, or
        // the server's code and message, is published as received.
        onScopeStart(httpApi.getAttentionList(uid, new ScopeCallback<List<AttentionEntity>>(this) {
            @Override
            public void onFailed(int i, String s) {
                attentionListLiveData.setError(i, s);
            }

            @Override
            public void onSuccess(List<AttentionEntity> attentionEntities) {
                attentionListLiveData.setData(attentionEntities);
            }
        }));
    }
}
