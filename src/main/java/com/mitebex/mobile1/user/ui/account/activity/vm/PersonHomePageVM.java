/*
 * Backs a person's home page by following or unfollowing an author and loading that person's
 * profile, each through a request built by one shared UserHttpApi and passed to onScopeStart.
 * Profile results reach observers only through personalInfo, while follow results go straight to
 * the caller's callback.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.user.data.UserHttpApi;

public class PersonHomePageVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();

    public LiveDataWrap<PersonalInfo> personalInfo = new LiveDataWrap<>();

    public PersonHomePageVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 关注/取消关注博主
     * @param userId 用户id
     * @param type true关注  false取消关注
     * @param callback 返回监听
     */
    public void setAuthorAttention(String userId, boolean type, ApiCallback callback){
        // type picks the endpoint: true calls attentionAuthor and false calls
        // attentionAuthorCancel, both with the same userId and callback, so this view model keeps
        // no follow state of its own.
        if(type){
            onScopeStart(api.attentionAuthor(userId,callback));
        }else{
            onScopeStart(api.attentionAuthorCancel(userId,callback));
        }
    }

    /**
     * 获取个人信息
     * @param userId 用户id
     */
    public void loadPersonalInfo(long userId){
        // The numeric id is sent as its decimal string, for example 1024 becomes "1024"; success
        // passes the profile to setData and failure passes the code and message to setError.
        onScopeStart(api.getHomePagePersonalPersonInfo(String.valueOf(userId), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                personalInfo.setData(data);
            }

            @Override
            public void onFailed(int failCode, String msg) {
                personalInfo.setError(failCode, msg);
            }
        }));
    }
}
