/*
 * Keeps a process-wide cache of whether the logged-in user is an anchor. observeLifecycle must run
 * first: it stores a weak owner reference, fetches once, fetches again after each login event, and
 * resets the cache on logout. checkAnchorStatus answers true at once when the cache already shows
 * an anchor. Otherwise it fetches through the stored owner. No callback fires when no owner is
 * held or no user is logged in.
 */
package com.mitebex.mobile1.information.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.api.ZonePersonalHttApi;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

/**
 * 申请主播状态缓存保存类
 */
public class AnchorApplyInfoHelper {

    /** 入口校验回调 */
    public interface OnCallback{
        /**  用户主播状态返回 */
        void onAnchorChecked(boolean isAnchor);
        /** 校验失败 */
        void onCheckFailed(String failedMsg);
    }

    private static AnchorApplyInfoHelper instance = new AnchorApplyInfoHelper();

    public static AnchorApplyInfoHelper getInstance() {
        return instance;
    }

    /** 用户信息 */
    private PersonalInfo personalInfo;

    /**
     * Held weakly so the cache does not keep an activity or fragment reachable; once the owner is
     * cleared, fetches stop until observeLifecycle runs again.
     */
    private WeakReference<LifecycleOwner> ownerRef = null;

    private void requestAnchorInfo(@Nullable LifecycleOwner owner, @Nullable final AnchorApplyInfoHelper.OnCallback onCallback){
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

        new ZonePersonalHttApi().fetchPersonalInfo("" + userInfo.getUid(), new LifecycleCallback<PersonalInfo>(owner) {
            @Override
            public void onSuccess(PersonalInfo response) {
                // Replaces the cache with the response and reports its anchor flag. Fetches
                // started from observeLifecycle pass a null callback, so they only refresh the
                // cache.
                if(personalInfo != null){
                    personalInfo = response;
                    if(onCallback != null){
                        onCallback.onAnchorChecked( personalInfo.isAnchor() );
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if(onCallback != null){
                    // Falls back to a shared default message when the server gives a null or empty
                    // one.
                    onCallback.onCheckFailed(TextUtils.isEmpty(msg)? BaseCommonConstant.ANCHOR_APPLY_CHECK_FAILED : msg);
                }
            }
        });
    }

    private AnchorApplyInfoHelper() {
        personalInfo = new PersonalInfo();
    }

    /**
     * 校验是否为主播，已知为主播时直接回调，否则请求一次信息
     */
    public void checkAnchorStatus(@Nullable AnchorApplyInfoHelper.OnCallback onCallback ){
        // Only a true result is served from the cache. A user not yet known as an anchor triggers
        // a fresh fetch on every check, so a later change to anchor is picked up. A true result is
        // kept until logout.
        if( personalInfo == null || !personalInfo.isAnchor() ){
            // 校验无结果，请求一次信息
            if(ownerRef != null){
                requestAnchorInfo(ownerRef.get(), onCallback);
            }
        }else{
            if(onCallback != null){
                onCallback.onAnchorChecked( true );
            }
        }
    }

    public void observeLifecycle(@NonNull LifecycleOwner lifecycleOwner){
        ownerRef = new WeakReference<>(lifecycleOwner);
        requestAnchorInfo(ownerRef.get(), null);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(lifecycleOwner, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                requestAnchorInfo(ownerRef.get(), null);
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(lifecycleOwner, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                // Swaps in a fresh PersonalInfo so the previous user's data is not served from the
                // cache.
                personalInfo = new PersonalInfo();
            }
        });
    }
}
