/*
 * Keeps a process-wide cache of the logged-in user's author-space info and broadcasts changes to
 * its news-admin flag. observeLifecycle stores a weak owner reference, fetches once, and fetches
 * again after each login. On logout it resets the cache and posts the fresh object's admin value.
 * getPersonalInfo returns the cache at once. Until a fetch has succeeded, it also starts another
 * one, so early callers may get the empty placeholder.
 */
package com.mitebex.mobile1.information.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.api.ZonePersonalHttApi;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

/**
 * 全局用户信息缓存类
 */
public class PersonalInfoHelper {

    private static PersonalInfoHelper instance = new PersonalInfoHelper();

    public static PersonalInfoHelper getInstance() {
        return instance;
    }

    /** 用户信息 */
    private PersonalInfo personalInfo;

    private WeakReference<LifecycleOwner> ownerRef = null;

    /**
     * True only after a successful fetch; a failure sets it back to false, so the next
     * getPersonalInfo call retries.
     */
    private boolean loaded = false;

    /**
     * Last admin value seen, starting at 0; compared against each response so the state is posted
     * only on a change.
     */
    private int newsAdminState = 0;

    private void requestPersonalInfo(@Nullable LifecycleOwner owner){
        if(owner == null){
            return;
        }

        if( !LoginManager.isLoggedIn() ){
            return;
        }

        UserInfo userInfo = LoginManager.getUserInfo();
        if(userInfo == null || userInfo.getUid() == null) {
           return;
        }

        new ZonePersonalHttApi().fetchAuthorSpaceInfo("" + userInfo.getUid(), new LifecycleCallback<PersonalInfo>(owner) {
            @Override
            public void onSuccess(PersonalInfo response) {
                if(PersonalInfoHelper.this.personalInfo != null){
                    PersonalInfoHelper.this.personalInfo = response;
                    loaded = true;
                    // Posts only when the value differs. For example, 0 to 1 after login posts 1,
                    // while a repeat fetch that returns 1 again posts nothing.
                    if(newsAdminState != response.getIsNewsAdmin()){
                        postAdminState( response.getIsNewsAdmin() );
                    }
                    newsAdminState = response.getIsNewsAdmin();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                loaded = false;
            }
        });
    }

    private void postAdminState(int value){
        // Observers of this key receive the admin state as an Integer.
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_STATE_CHANGE", Integer.class).post(value);
    }

    private PersonalInfoHelper() {
        personalInfo = new PersonalInfo();
    }

    public PersonalInfo getPersonalInfo(){
        if( !loaded ){
            // 尚未加载成功，请求一次信息
            if(ownerRef != null){
                requestPersonalInfo(ownerRef.get());
            }
        }

        // Returned at once, before any fetch started above has completed.
        return personalInfo;
    }

    public void observeLifecycle(@NonNull LifecycleOwner lifecycleOwner){
        ownerRef = new WeakReference<>(lifecycleOwner);
        requestPersonalInfo(ownerRef.get());
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(lifecycleOwner, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                requestPersonalInfo(ownerRef.get());
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(lifecycleOwner, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                personalInfo = new PersonalInfo();
                // Reset to 0 so that the next fetch reporting admin posts a change again.
                newsAdminState = 0;
                postAdminState(personalInfo.getIsNewsAdmin());
            }
        });
    }
}
