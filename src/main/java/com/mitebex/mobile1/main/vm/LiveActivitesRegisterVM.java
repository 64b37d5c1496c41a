/*
 * Drives a registration activity. loadGifts fetches the gifts for the current banner link, and
 * submitRegister registers with an invite code. Each result is wrapped in a LiveDataResult tagged
 * with its request, so observers can tell replies apart. The gift helpers preload images with
 * Glide and report whether any gift has status 0. bannerInfo starts as an empty instance, so
 * setBannerInfo must come before loadGifts to use a real link.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.LoginGift;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;

import java.util.List;

public class LiveActivitesRegisterVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LoginGift>>> registerGiftsLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> registerResultLiveData = new MutableLiveData<>();
    private CommonBannerInfo bannerInfo = new CommonBannerInfo();

    public LiveActivitesRegisterVM(@NonNull Application application) {
        super(application);
    }

    public void submitRegister(String inviteCode, String activityId) {
        // The activityId tag lets several registrations share registerResultLiveData. An empty
        // error message is replaced by a fixed network-error text.
        api.registerActivity(inviteCode, activityId, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setTag(activityId);
                result.setError(code, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                registerResultLiveData.setValue(result);
            }

            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                result.setTag(activityId);
                registerResultLiveData.setValue(result);
            }
        });
    }

    /**
     * Requests gifts for the banner link current at call time, and registerTag is echoed back in
     * the result. A null or empty list is reported as failure code -1 with an empty message.
     */
    public void loadGifts(final RegisterTag registerTag) {
        api.getLoginGifts(bannerInfo.getLink(), new ScopeCallback<List<LoginGift>>(this) {
            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<List<LoginGift>> result = new LiveDataResult<>();
                result.setError(code, errorMsg);
                result.setTag(registerTag);
                registerGiftsLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<LoginGift> loginGifts) {
                if (null == loginGifts || loginGifts.isEmpty()) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<LoginGift>> result = new LiveDataResult<>();
                result.setData(loginGifts);
                result.setTag(registerTag);
                registerGiftsLiveData.setValue(result);
            }
        });
    }

    /**
     * Returns at the first gift with status 0, so only gifts up to and including that one are
     * preloaded, whatever their status. An exception on one item is printed and the loop goes on.
     */
    public boolean hasUnclaimedGift(List<LoginGift> loginGifts) {
        if (null != loginGifts && !loginGifts.isEmpty()) {
            for (LoginGift item : loginGifts) {
                try {
                    String appOpenImg = item.getAppOpenImg();
                    // endsWith("svg") also covers .svg, so svga and svg images are never preloaded
                    // as bitmaps.
                    if (!TextUtils.isEmpty(appOpenImg) && !appOpenImg.endsWith(".svga") && !appOpenImg.endsWith("svg") && null != getApplication()) {
                        Glide.with(getApplication()).asBitmap().load(appOpenImg).preload();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (item.getStatus() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike hasUnclaimedGift, this scans the whole list and preloads only gifts with status 0.
     */
    public void preloadGiftImages(List<LoginGift> list) {
        if (null != list && !list.isEmpty()) {
            for (LoginGift loginGift : list) {
                try {
                    String appOpenImg = loginGift.getAppOpenImg();
                    if (loginGift.getStatus() == 0 && !TextUtils.isEmpty(appOpenImg) && !appOpenImg.endsWith(".svga") && !appOpenImg.endsWith("svg") && null != getApplication()) {
                        Glide.with(getApplication()).asBitmap().load(appOpenImg).preload();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isLogin() {
        // Being logged in means LoginManager holds a user info object.
        return LoginManager.getUserInfo() != null;
    }

    public void setBannerInfo(CommonBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    /**
     * Carries caller state through loadGifts and comes back as the result's tag.
     */
    public static class RegisterTag {
        public boolean pending;
        public boolean registered;

        public RegisterTag(boolean registered) {
            this.registered = registered;
        }
    }
}
