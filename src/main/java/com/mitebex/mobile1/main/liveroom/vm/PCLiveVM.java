/*
 * Live-room view model that issues requests through LiveHttpApi and a separately signed video-info
 * request, and publishes the outcomes in public LiveDataWrap fields that the screen observes. Most
 * callbacks are ScopeCallback instances bound to this view model, and several calls are also
 * wrapped in onScopeStart. Follow and unfollow both write followState, so observers see whichever
 * finished last. Besides the network results, it holds a Timer that drives an elapsed-time counter
 * and a lazily created session id, and loadLiveDetail also stores the private-chat switch in
 * SpUtil.
 */
package com.mitebex.mobile1.main.liveroom.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.constant.BaseAppConfig;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.UserWealth;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtResultGiftData;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveAd;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.mitebex.mobile1.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.information.utils.ShareTextUitl;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.baserx.OnRxSubListener;
import com.mitebex.mobile1.common.baserx.RxScheduler;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.VidLiveUtil;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import rxhttp.RxHttp;

public class PCLiveVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi;

    /**
     * Non-null only between startTimer and stopTimer, and startTimer stops any earlier timer
     * first, so at most one counter task is scheduled from this instance.
     */
    private Timer timer;

    /**
     * Zero means not generated yet; getSessionId fills it on first use and returns the same value
     * afterwards.
     */
    private int sessionId;

    public PCLiveVM(@NonNull Application application) {
        super(application);
        liveHttpApi = new LiveHttpApi();
    }

    /**
     * Compares uid as a string with the logged-in id, so a logged-in id of 123 matches "123" but
     * not "0123"; an empty uid or a zero logged-in id always gives false.
     */
    public static boolean isCurrentUser(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        long id = LoginManager.getUid2();
        if (id==0) {
            return false;
        }
        return String.valueOf(id).equals(uid);
    }


    /**
     * Fetches three bitmaps in order on the worker side of RxScheduler.execute and hands callback
     * either a three-element list in url1, url2, url3 order or null.
     */
    public void loadBitmaps(String url1, String url2, String url3, OnRxMainListener<List<Bitmap>> callback) {
        RxScheduler.execute(new OnRxSubListener<List<Bitmap>>() {
            @Override
            public List<Bitmap> onSubThread() {
                List<Bitmap> list=null;
                try {
                    // submit().get() blocks until the image is ready, so the three loads run one
                    // after another rather than in parallel.
                    Bitmap bitmap1 = Glide.with(getApplication()).asBitmap()
                            .load(url1)
                            .submit().get();

                    Bitmap bitmap2 = Glide.with(getApplication()).asBitmap()
                            .load(url2)
                            .submit().get();

                    Bitmap bitmap3 = Glide.with(getApplication()).asBitmap()
                            .load(url3)
                            .submit().get();
                    // All or nothing: if any bitmap is null, or if any load throws and is caught
                    // below, the list stays null.
                    if (bitmap1!=null&&bitmap2!=null&&bitmap3!=null) {
                        list = new ArrayList<>();
                        list.add(bitmap1);
                        list.add(bitmap2);
                        list.add(bitmap3);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                return list;
            }
        }, callback);
    }



    /**
     * Set to true by a successful follow and false by a successful unfollow; failures go through
     * setError instead.
     */
    public LiveDataWrap<Boolean> followState = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> fansState = new LiveDataWrap<>();
    public LiveDataWrap<String> onlineCount = new LiveDataWrap<>();

    public LiveDataWrap<String> liveUrl = new LiveDataWrap<>();
    public LiveDataWrap<List<BtInfo>> btInfoList = new LiveDataWrap<>();
    public LiveDataWrap<BtResultGiftData> btGiftResult = new LiveDataWrap<>();

    /**
     * On failure the error code is always -1, while unfollow passes the server's code through; the
     * fallback tip is used only when the server message is empty.
     */
    public void follow(String anchorId) {
        liveHttpApi.followAnchor(anchorId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object o) {
                followState.setData(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                String errorTip = "关注失败";
                if (!TextUtils.isEmpty(msg)) {
                    errorTip = msg;
                }
                followState.setError(-1, errorTip);
            }
        });
    }

    /**
     * Sets fansState only when the response holds an anchor detail; a null response, missing
     * detail or failed request leaves the previous value. uid stays null when nobody is logged in.
     */
    public void checkFansState(String anchorId) {
        UserInfo userInfo = LoginManager.getUserInfo();
        Long uid = null;
        if (userInfo != null) {
            uid = userInfo.getUid();
        }
        onScopeStart(liveHttpApi.getLiveDetail(anchorId, uid,"",  new ScopeCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
                if (data != null) {
                    LiveDetailEntityV4.AnchorDetailBean anchorDetailBean = data.getAnchorDetail();
                    if (anchorDetailBean != null) {
                        // Only a fansType that parses to 1 counts as a fan, so "1" gives true and
                        // "2" gives false.
                        boolean isFans = StringParser.toInt(anchorDetailBean.getFansType()) == 1;
                        fansState.setData(isFans);
                    }
                }

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    public LiveDataWrap<LiveAd> liveAd = new LiveDataWrap<>();

    public void fetchLiveAd(String anchorId) {
        liveHttpApi.getLiveAd(anchorId, new ScopeCallback<LiveAd>(this) {
            @Override
            public void onSuccess(LiveAd data) {
                liveAd.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Unlike the setData and setError calls used elsewhere, this builds a LiveDataResult by hand
     * and pushes it with setValue; a null list is routed to onFailed with code -1.
     */
    public void fetchBtInfoList(String anchorId, String anchorFileId) {
        liveHttpApi.getBtInfoList(anchorId, anchorFileId, new ScopeCallback<List<BtInfo>>(this) {
            @Override
            public void onSuccess(List<BtInfo> value) {
                if (value == null) {
                    // The empty message makes onFailed fall back to the default network tip.
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<BtInfo>> result = new LiveDataResult<>();
                result.setData(value);
                result.setSuccessed(true);
                btInfoList.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<BtInfo>> result = new LiveDataResult<>();
                String errorTip = "网络异常,请稍后再试";
                if (!TextUtils.isEmpty(msg)) {
                    errorTip = msg;
                }
                result.setError(code, errorTip);
                btInfoList.setValue(result);
            }
        });
    }

    /**
     * Same pattern as fetchBtInfoList: a null body becomes a -1 failure, and each outcome is
     * wrapped in a LiveDataResult and sent with setValue.
     */
    public void fetchBtGiftResult(String annchorFileId) {
        liveHttpApi.getBtResultGift(annchorFileId, new ScopeCallback<BtResultGiftData>(this) {
            @Override
            public void onSuccess(BtResultGiftData value) {
                if (value == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<BtResultGiftData> result = new LiveDataResult<>();
                result.setData(value);
                result.setSuccessed(true);
                btGiftResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<BtResultGiftData> result = new LiveDataResult<>();
                String errorTip = "网络异常,请稍后再试";
                if (!TextUtils.isEmpty(msg)) {
                    errorTip = msg;
                }
                result.setError(code, errorTip);
                btGiftResult.setValue(result);
            }
        });
    }

    public LiveDataWrap<LiveDetailEntityV4> liveDetail = new LiveDataWrap<>();

    /**
     * Success path of fetchVideoInfo: parses the response body as a VidLiveUtil.LiveBean and
     * publishes its play URL.
     */
    private void handleLiveBean(String jsonStr) throws Exception {
        VidLiveUtil.LiveBean bean = new Gson().fromJson(jsonStr, VidLiveUtil.LiveBean.class);
        liveUrl.setData(bean.getPlayUrl());
    }

    /**
     * Failure path of fetchVideoInfo: an empty string is what observers of liveUrl receive when
     * the request fails.
     */
    private void handleLiveError(Throwable throwable) throws Exception {
        liveUrl.setData("");
    }

    /**
     * Starts three requests: the private-chat switch, which only writes SpUtil, a config preload,
     * and the live detail, which is the only one that feeds liveDetail.
     */
    public void loadLiveDetail(String anchorId) {
        liveHttpApi.getPrivateChatSwitch(new ApiCallback<PrivateChateSwitchEntity>() {
            @Override
            public void onSuccess(PrivateChateSwitchEntity data) {
                // A null body is stored the same way as a failure: switch off and an empty link.
                SpUtil.putBoolean("show_private_chat", data != null ? data.isOpen : false);
                SpUtil.putString("privateLink", data != null ? data.privateLink : "");
            }

            @Override
            public void onFailed(int code, String msg) {
                SpUtil.putBoolean("show_private_chat", false);
                SpUtil.putString("privateLink", "");
            }
        });
        UserInfo userInfo = LoginManager.getUserInfo();
        Long uid = null;
        if (userInfo != null) {
            uid = userInfo.getUid();
        }
        liveHttpApi.preloadLiveConfig();
        onScopeStart(liveHttpApi.getLiveDetail(anchorId, uid,"", new ScopeCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
                // A response without anchor detail counts as a failure, so observers get an error
                // with code -1 and the default tip rather than partial data.
                if (data == null || data.getAnchorDetail() == null) {
                    onFailed(-1,"");
                } else {
                    liveDetail.setData(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                String errorTip = "网络异常,请稍后再试";
                if (!TextUtils.isEmpty(msg)) {
                    errorTip = msg;
                }
                liveDetail.setError(code, errorTip);
            }
        }));
    }

    /**
     * Receives elapsed seconds from MyTimerTask: 0 at start, then 10, 20 and so on.
     */
    public LiveDataWrap<Long> timeCounter= new LiveDataWrap<>();
    /**
     * Static and holding only a WeakReference, so the scheduled task does not keep the view model
     * or the LiveDataWrap reachable; once the referent is gone, each run does nothing.
     */
    private static class MyTimerTask extends TimerTask {
        private long count = 0;
        private WeakReference<LiveDataWrap<Long>> timeRef;

        public MyTimerTask(LiveDataWrap<Long> timeRef) {
            this.timeRef = new WeakReference<>(timeRef);
        }

        /**
         * Runs on the Timer's own thread, not the main thread, which is why the value goes out
         * through postData.
         */
        @Override
        public void run() {
            if (timeRef != null) {
                LiveDataWrap<Long> subject = timeRef.get();
                if (subject != null) {
                    // The value is posted before the increment, so the first tick reports 0 and
                    // the third reports 20; the count does not advance while the reference is
                    // cleared.
                    subject.postData(count);
                    count+=10;
                }
            }
        }
    }

    /**
     * Failures are ignored and leave the last count in place.
     */
    public void fetchOnlineCount(String annchorFileId) {
        onScopeStart(liveHttpApi.getOnlineCount(annchorFileId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                Logan.log("OnlineCount--->"+data);
                // The body can arrive as the literal text "null"; that and an empty body are both
                // shown as "0".
                if (TextUtils.isEmpty(data)|| data.equals("null")) {
                    onlineCount.setData("0");
                }else {
                    onlineCount.setData(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    /**
     * The watch time is reported whether or not anyone is logged in; uid is sent as "" when there
     * is no user or no id, and both results are ignored.
     */
    public void reportWatch(String anchorId, long time) {
        UserInfo userInfo = LoginManager.getUserInfo();
        String uid = "";
        if (userInfo != null) {
            Long id = userInfo.getUid();
            if (id != null) {
                uid = id + "";
            }
        }
        onScopeStart(liveHttpApi.reportWatchTime(uid, anchorId, time, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    /**
     * nextInt(899999) yields 0 to 899998, so the id is a six-digit number from 100000 to 999998;
     * it is never 0, so it is generated at most once per instance.
     */
    public int getSessionId() {
        if (sessionId == 0) {
            Random random = new Random();
            sessionId = 100000+random.nextInt(899999);
        }
        return sessionId;
    }

    /**
     * Returns null unless both arguments are present. The copy text and H5 URL come from h5addr;
     * when h5addr is empty, the copy text is "".
     */
    public ShareSdkParamBean buildShareParams(LiveDetailEntityV4 dataV4, LiveRoomParams liveRoomParams) {
        if (dataV4 != null && liveRoomParams !=null) {
            ShareSdkParamBean shareBean = new ShareSdkParamBean(ShareTextUitl.limitShareText(dataV4.getLiveTitle()), dataV4.getShareUrl(), dataV4.getLiveTitle(), "", dataV4.getShareUrl(), dataV4.getAnchorId(), "3");
            shareBean.setShowReport(false);
            shareBean.setShowCollect(false);
            shareBean.setShowCopyLink(true);
            shareBean.setShowPoster(true);
            shareBean.setShowCopyText(true);

            String h5addr = dataV4.getH5addr();

            String url = "";
            if (!TextUtils.isEmpty(h5addr)) {
                String appCode = "";
                try {
                    if (!TextUtils.isEmpty(h5addr)) {
                        Uri uri = Uri.parse(h5addr);
                        // The app code is the value of the "android" query parameter, e.g. an
                        // h5addr whose query is android=ab gives "ab"; if the parameter is absent
                        // or parsing throws, it is "".
                        appCode = DefaultV.orEmpty(uri.getQueryParameter("android"));
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    appCode = DefaultV.orEmpty("");
                }
                // Layout: invitation text with the app name, anchor name between $$ markers, then
                // the title, then anchorId-appCode between ## markers, a newline and h5addr; the
                // anchor fields come from liveRoomParams, not from dataV4.
                url = "邀您共享"+ AppUtils.getAppName()+"精彩赛事 $$"+liveRoomParams.getAnchorName()+"$$ "+liveRoomParams.getTitle()+"##"+liveRoomParams.getAnchorId()+"-"+appCode+"##\n"+h5addr;
            }
            shareBean.setCopyText(url);
            shareBean.setH5Url(h5addr);
            return shareBean;
        }
        return null;

    }

    private BaseHttpApi baseHttpApi = new BaseHttpApi();

    /**
     * Sends a GET to BaseAppConfig.getVidLiveUrl() with appid, vid, a millisecond timestamp and a
     * signature; RxLife.asOnMain binds the subscription to this view model and delivers on the
     * main thread, with results handled by handleLiveBean and errors by handleLiveError.
     */
    public void fetchVideoInfo(String vid) {
        HashMap<String, String> map = new HashMap<>();
        String appid = "YOUR_APP_ID";

        map.put("appid",appid);
        map.put("vid",vid);
        map.put("time",String.valueOf(System.currentTimeMillis()));

        VidLiveUtil util = new VidLiveUtil();

        // Signature over the request parameters
        String sign = util.sign(util.joinParams(map));

        // Added only after signing, so the signature covers appid, vid and time but not itself;
        // moving this line above the sign call would change the signed string.
        map.put("sign",sign);

        baseHttpApi.getApi(RxHttp.get(BaseAppConfig.getVidLiveUrl()))
                .addAll(map)
                .asClass(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::handleLiveBean,this::handleLiveError);
    }

    /**
     * Stopping first prevents a second timer from running alongside the old one; the new task
     * restarts the count at 0, ticks immediately, and then ticks every 10,000 ms.
     */
    public void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.schedule(new MyTimerTask(timeCounter), 0, 10*1000);
    }

    /**
     * Nulling the field makes repeated calls do nothing, and lets startTimer create a fresh Timer,
     * since a cancelled Timer cannot be scheduled again.
     */
    public void stopTimer() {
        try {
            if (timer!=null) {
                timer.cancel();
                timer = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes nothing to LiveData; a non-null result only updates the wealth held by
     * LoginManager, and failures are ignored.
     */
    public void refreshWealth() {
        liveHttpApi.getUserWealth(new ScopeCallback<UserWealth>(this) {
            @Override
            public void onSuccess(UserWealth data) {
                if (data != null) {
                    LoginManager.setUserWealth(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Mirror of follow, except that on failure it passes the server's code to setError instead of
     * -1.
     */
    public void unfollow(String anchorId) {
        liveHttpApi.unfollowAnchor(anchorId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object o) {
                followState.setData(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                String errorTip = "取消失败";
                if (!TextUtils.isEmpty(msg)) {
                    errorTip = msg;
                }
                followState.setError(code, errorTip);
            }
        });
    }
}
