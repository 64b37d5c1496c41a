/*
 * Drives the lucky-box feature for the logged-in user. It loads the current and next box group and
 * computes the next box's remaining countdown from a per-user, per-day, per-index value in
 * SharedPreferences. It also claims boxes by id, requests boxes by activity type and runs a single
 * repeating Timer. Every request first resolves the login uid; with no user, each method returns
 * before any request and without any callback or LiveData update.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dueeeke.videoplayer.util.SharedPreferenceUtil;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyBox;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyBoxGroup;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DateUtil;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.manager.LoginManager;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LuckyBoxPresenter extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    public MutableLiveData<LuckyBoxGroup> groupLiveData = new MutableLiveData<>();
    private Timer timer;

    public LuckyBoxPresenter(@NonNull Application application) {
        super(application);
    }

    /**
     * A uid of 0 from LoginManager is treated as not logged in and mapped to null.
     */
    private Long getLoginUserIdOrNull(){
        Long uid = LoginManager.getUid2();
        return uid == 0 ? null : uid;
    }

    /**
     * 获取任务（当前，下一个）
     */
    public void loadLuckyBoxGroup(){
        Long uid = getLoginUserIdOrNull();
        if(uid == null){
            return;
        }

        // The uid is sent as its decimal string.
        httpApi.getLuckyBoxGroup(uid + "", new ScopeCallback<LuckyBoxGroup>(this) {
            @Override
            public void onFailed(int i, String s) {
                // On failure an empty LuckyBoxGroup is published rather than null, so observers
                // always receive a group object.
                groupLiveData.setValue(new LuckyBoxGroup());
            }

            @Override
            public void onSuccess(LuckyBoxGroup luckyBoxGroup) {
                try {
                    if (luckyBoxGroup != null && luckyBoxGroup.getNext() != null) {
                        LuckyBox luckyBox = luckyBoxGroup.getNext();
                        // The key uses the uid from getUserInfo, not the uid resolved at the start
                        // of loadLuckyBoxGroup.
                        long uid = LoginManager.getUserInfo().getUid();
                        int index = luckyBox.getIndex();

                        // The key has the form uid_yyyy-MM-dd_index, with the date taken from the
                        // box's currentTime string parsed as a long; for uid 42 and index 3 it
                        // reads "42_<day>_3".
                        String key = uid + "_" + DateUtil.formatDate(StringParser.toLong(luckyBox.getCurrentTime()), "yyyy-MM-dd") + "_" + index;
                        // The stored value for this key is taken plus 1000 and subtracted from the
                        // countdown. Example: countdown 60000 and stored 5000 gives 60000 - 6000 =
                        // 54000. Countdown 500 and stored 0 gives -500, which is clamped to 0.
                        long openTime = SharedPreferenceUtil.getInstance(AppUtils.getContext()).getLong(key);
                        openTime += 1000;

                        long countdown = luckyBox.getCountdown();

                        long surplusTime = countdown - openTime;

                        if(surplusTime < 0){
                            surplusTime = 0;
                        }

                        // The remaining time is written into the box's openTime as a string, and
                        // the key is stored on the box.
                        luckyBox.setOpenTime(surplusTime + "");
                        luckyBox.setKey(key);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The group is published as received, including null, when there is no next box.
                groupLiveData.setValue(luckyBoxGroup);
            }
        });
    }

    /**
     * 对当前红包的领取
     */
    public void claimLuckyBox(String id, LifecycleCallback<String> callback){
        Long uid =getLoginUserIdOrNull();
        if(uid == null){
            return;
        }
        httpApi.receiveLuckyBox(uid + "", id, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int i, String s) {
                // An empty server message is replaced by a generic network-error text before it
                // reaches the caller.
                ApiCallback apiCallback = callback;
                if(apiCallback != null){
                    apiCallback.onFailed(i, TextUtils.isEmpty(s) ? "网络异常，请稍后重试" : s);
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    // The response body is parsed as JSON. Only "code" 200 counts as success; any
                    // other code goes to onFailed with the server's "msg". A parse exception goes
                    // to onFailed with code -1 and a fixed retry text.
                    JSONObject josn = new JSONObject(s);
                    int code = josn.optInt("code");
                    if (200 == code) {
                        josn.optInt("leftAmount");
                        ApiCallback apiCallback = callback;
                        if (apiCallback != null) {
                            // The caller receives a fixed success text, not the response body.
                            apiCallback.onSuccess("领取成功");
                        }
                    } else {
                        onFailed(code, josn.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailed(-1, "操作失败，请稍后重试");
                }
            }
        });
    }

    /**
     * The caller's callback goes straight to the API; when no user is logged in it is never
     * called.
     */
    public void requestLuckyBoxByType(int actType,LifecycleCallback<String> callback){
        Long uid =getLoginUserIdOrNull();
        if(uid == null){
            return;
        }
        httpApi.requestLuckyBoxByType(uid + "",actType, callback);
    }

    /**
     * 开启一个定时任务
     */
    public void startTimer(TimerTask task){
        // Any running timer is stopped first, so at most one timer exists. A null task therefore
        // only stops the current timer.
        stopTimer();

        if(task == null){
            return;
        }

        timer = new Timer();
        // The task first runs after 1 s and then every 1 s, on the Timer's own background thread,
        // not on the main thread.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * 关闭定时任务
     */
    public void stopTimer(){
        // The timer is cancelled and set to null, so repeated calls, or a call with no timer, do
        // nothing.
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
