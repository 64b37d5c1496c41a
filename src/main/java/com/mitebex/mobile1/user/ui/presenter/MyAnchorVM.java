/*
 * ViewModel for a user's followed anchors. It loads the attention list and the followed anchors
 * who are live now, and sends follow and unfollow requests, pushing each outcome into a
 * LiveDataWrap that the screen observes. List and live results go to attentionList and livingData,
 * while follow and unfollow outcomes go to toastMessage as either a success text or an error code
 * with a message.
 */
package com.mitebex.mobile1.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.AttentionEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.AttentionLivingEntity;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;

public class MyAnchorVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    private LiveDataWrap<List<AttentionEntity>> attentionList = new LiveDataWrap<>();
    // 正在开播的
    public LiveDataWrap<AttentionLivingEntity> livingData = new LiveDataWrap<>();
    /**
     * Shared by follow and unfollow, so an observer sees only the latest outcome of either action.
     */
    private LiveDataWrap<String> toastMessage = new LiveDataWrap<>();
    public MyAnchorVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The request is identified by followedRid alone; the result arrives asynchronously in
     * toastMessage.
     */
    public void follow(long followedUserId,String followedRid) {
        liveHttpApi.followAnchor(followedRid, new ScopeCallback(MyAnchorVM.this) {
            @Override
            public void onFailed(int code, String msg) {
                // A null or empty server message is replaced with a fixed failure text, so the
                // toast never shows a blank message.
                toastMessage.setError(code, TextUtils.isEmpty(msg) ? "关注失败" : msg);
            }

            @Override
            public void onSuccess(Object data) {
                toastMessage.setData("关注成功");
            }
        });
    }

    public LiveDataWrap<String> getToastMessage() {
        return toastMessage;
    }

    public void unfollow(long unfollowedUserId,String unfollowedUserRid) {
        liveHttpApi.unfollowAnchor(unfollowedUserRid, new ScopeCallback(MyAnchorVM.this) {
            @Override
            public void onFailed(int code, String msg) {
                // Same fallback rule as follow, with the unfollow-specific failure text.
                toastMessage.setError(code, TextUtils.isEmpty(msg) ? "取消关注失败" : msg);
            }

            @Override
            public void onSuccess(Object data) {
                toastMessage.setData("取消关注成功");
            }
        });
    }

    public void loadLivingInfo() {
        onScopeStart(liveHttpApi.getAttentionLiving(new ScopeCallback<AttentionLivingEntity>(MyAnchorVM.this) {
            @Override
            public void onSuccess(AttentionLivingEntity data) {
                livingData.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Errors are forwarded as received, without the fallback text that follow and
                // unfollow substitute for an empty message.
                livingData.setError(errorCode, errorMsg);
            }
        }));
    }

    public LiveDataWrap<List<AttentionEntity>> getAttentionList() {
        return attentionList;
    }

    /**
     * Success and failure both land in attentionList, so observers must check whether the wrapper
     * holds data or an error.
     */
    public void loadAttentionList(long userId) {
        onScopeStart(liveHttpApi.getAttentionList(userId, new ScopeCallback<List<AttentionEntity>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                attentionList.setError(code, msg);
            }

            @Override
            public void onSuccess(List<AttentionEntity> data) {
                attentionList.setData(data);
            }
        }));
    }
}
