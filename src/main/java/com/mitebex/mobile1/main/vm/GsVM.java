/*
 * Backs a match betting screen. It loads the match, the signed-in user's balances and three odds
 * tabs, and it places bets. Odds are polled: loadIndexData uses the match status to fetch match
 * info plus odds, odds alone, or nothing. applyOdsData then merges results into an LRU cache keyed
 * by type id, fills the tabs, publishes them and queues the next poll 2000 ms later on a private
 * HandlerThread. QueryOdsTask holds the VM weakly, and onCleared stops polling and quits the
 * thread.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtingRequest;
import com.mitebex.mobile1.baselib.data.live.data.entity.DetailsIndexItem;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.main.manager.GsBtManager;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class GsVM extends BaseViewModel {
    private final LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<List<DetailsIndexItem>> detailsLiveData = new LiveDataWrap<>();
    public LiveDataWrap<MatchItemBean> matchLiveData = new LiveDataWrap<>();
    public MutableLiveData<UserInfo> userLiveData = new MutableLiveData<>();
    public LiveDataWrap<String> messageLiveData = new LiveDataWrap<>();
    private String matchId;
    private boolean needReload;
    /**
     * Keyed by odds type id. sizeOf is not overridden, so each entry counts as 1 and the cap is
     * 128 * 256 = 32768 entries. The previous entry per type stays here so the next batch can be
     * compared against it.
     */
    private final LruCache<String, MatchIndex> indexCache = new LruCache<>(128 * 256);
    /**
     * The three tab items, at positions 0, 1 and 2, which are also stored in GsBtManager per
     * match. Once the list is non-empty, applyOdsData reads all three positions.
     */
    private List<DetailsIndexItem> detailsItems;
    /**
     * Blocks overlapping user-info requests; onUserInfoLoaded and onUserInfoFailed reset it.
     */
    private boolean userInfoLoading = false;
    private final Handler odsHandler;
    private final HandlerThread odsThread;
    private final QueryOdsTask odsTask;

    public GsVM(@NonNull Application application) {
        super(application);
        // The thread is started before the Handler is built so its Looper exists; it runs until
        // stopTasks quits it.
        this.odsThread = new HandlerThread("QueryOdsTaskThread");
        this.odsThread.start();
        this.odsHandler = new Handler(this.odsThread.getLooper());
        this.odsTask = new QueryOdsTask(this);
    }

    /**
     * Queues a single delayed poll on the worker thread, where QueryOdsTask calls loadIndexData.
     */
    private void scheduleOdsTask() {
        //2K毫秒后重新获取
        this.odsHandler.postDelayed(this.odsTask, 2000);
    }

    /**
     * Clears the weak reference first, so a poll that is already running finds no VM. Then it
     * drops queued polls and quits the looper.
     */
    private void stopTasks() {
        if (this.odsTask != null) {
            this.odsTask.clearRef();
        }
        if (this.odsHandler != null) {
            this.odsHandler.removeCallbacksAndMessages(null);
        }
        if (this.odsThread != null) {
            this.odsThread.quit();
        }
    }

    private String buildUserInfoUrl(Long userId) {
        return LiveHttpApi.USER_INFO_URL.replace("{userId}", String.valueOf(userId));
    }

    private Long getLoginUserId() {
        // LoginManager gives 0 when no user id is known, and that is turned into null.
        Long uid = LoginManager.getUid2();
        if (uid == 0L) uid = null;
        return uid;
    }

    public void readArguments(Bundle bundle) {
        // A null bundle leaves matchId unchanged.
        if (bundle != null) {
            this.matchId = bundle.getString("matchId");
        }
    }

    public void setMatchId(String matchId, boolean needReload) {
        this.matchId = matchId;
        // A true needReload makes the next loadIndexData fetch match info together with the odds.
        this.needReload = needReload;
    }

    public void refreshUserInfo() {
        fetchUserInfo(true);
    }

    /**
     * Runs only when a user is logged in and no request is in flight. With shouldRequest true, the
     * cached user is shown at once, before the network reply replaces it. RxLife delivers on the
     * main thread and ties the subscription to this VM, and errors go to GsErrorRouterF.
     */
    public void fetchUserInfo(boolean shouldRequest) {
        //若存在正在请求的UI任务
        if (userInfoLoading) {
            return;
        }
        if (LoginManager.getUserInfo() != null) {
            userInfoLoading = true;
            if (shouldRequest) {
                userLiveData.setValue(LoginManager.getUserInfo());
            }
            this.api.getApi(RxHttp.get(buildUserInfoUrl(getLoginUserId())))
                    .asResponse(UserInfo.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(this::onUserInfoLoaded, new GsErrorRouterF(this));
        }
    }

    /**
     * Copies only the integral amount and the two balances onto the stored user. Balances are
     * scaled by 100 and kept as text, so a balance parsed as 12.5 becomes "1250.0". A null reply
     * still clears the loading flag but publishes nothing.
     */
    private void onUserInfoLoaded(UserInfo userInfo) throws Exception {
        userInfoLoading = false;
        if (userInfo != null) {
            UserInfo info = LoginManager.getUserInfo();
            if (info != null) {
                info.setIntegralAmount(userInfo.getIntegralAmount());
                info.setBalance(StringParser.toDouble(userInfo.getBalance()) * 100.0 + "");
                info.setValidBalance(StringParser.toDouble(userInfo.getValidBalance()) * 100.0 + "");
                LoginManager.setUserInfo(info);
                userLiveData.setValue(info);
            }
        }
    }

    /**
     * Package-private; it only releases the in-flight guard so fetchUserInfo can run again.
     */
    void onUserInfoFailed(ErrorInfo errorInfo) throws Exception {
        userInfoLoading = false;
    }

    public void submitBet(BtingRequest request) {
        // Marks the request as coming from android. The callback is bound to the owner's lifecycle
        // and posts either the error or a fixed success text to messageLiveData.
        request.setClientType("android");
        onScopeStart(api.placeBting(request, new LifecycleCallback<Object>(this.getOwner()) {
            @Override
            public void onFailed(int code, String message) {
                messageLiveData.postError(code, message);
            }

            @Override
            public void onSuccess(Object data) {
                messageLiveData.postData("下单成功");
            }
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopTasks();
    }

    public void loadMatch() {
        // Fetches match info once without touching the odds poll. loadIndexData reads
        // matchLiveData to choose its branch.
        onScopeStart(api.getMatchInfo(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                matchLiveData.setData(matchItemBean);
            }

            @Override
            public void onFailed(int code, String message) {
                matchLiveData.setError(code, message);
            }
        }));
    }

    public void loadIndexData() {
        // Entry point for every poll, from the UI or QueryOdsTask. Removing pending posts first
        // keeps at most one poll queued.
        if (this.odsHandler != null) {
            this.odsHandler.removeCallbacksAndMessages(null);
        }
        // Without a real match id, only the placeholder tabs are published, and only once; no
        // request or poll follows.
        if (TextUtils.isEmpty(matchId) || TextUtils.equals(matchId, "0")) {
            if (this.detailsItems == null) {
                this.detailsItems = new ArrayList<>(3);
                fillDefaultTabs();
                detailsLiveData.setData(this.detailsItems);
            }
            return;
        }
        // On first load, shows the tabs cached in GsBtManager for this match while the network
        // request runs.
        if (detailsLiveData.getData() == null) {
            this.detailsItems = GsBtManager.get(new GsBtManager.Key(matchId));
            if (this.detailsItems != null) {
                detailsLiveData.setData(this.detailsItems);
            }
        }
        Observable<List<MatchIndex>> atIndex = api.matchIndexObservable(matchId);
        if (matchLiveData.getData() == null) {
            // The match is not known yet, so it is fetched together with the odds.
            this.needReload = true;
        } else {
            MatchItemBean matchItemBean = matchLiveData.getData();
            // Status 1 always refetches match info, and status 2 refetches it only 80 minutes
            // after matchTime. Any other status resets the tab titles and returns without a
            // request or a new poll, which ends polling.
            switch (matchItemBean.matchStatus) {
                case 1:
                case 2:
                    if (matchItemBean.matchStatus == 1) {
                        this.needReload = true;
                    } else {
                        // matchTime is in milliseconds and the limit is 80 * 60 * 1000 =
                        // 4,800,000. A match that started 85 minutes ago gives 5,100,000, which is
                        // above the limit, so match info is reloaded.
                        if ((System.currentTimeMillis() - matchItemBean.matchTime) > (80 * 60) * 1000L) {
                            //开赛已超过80分钟,再查询一下
                            this.needReload = true;
                        }
                    }
                    break;
                default:
                    // Replaces the three items with fresh titled items and drops their odds data;
                    // set needs the three positions to exist already.
                    if (detailsItems != null && detailsItems.size() != 0) {
                        detailsItems.set(0, new DetailsIndexItem(GsBtManager.fullCourtRang, 0));
                        detailsItems.set(1, new DetailsIndexItem("全场大/小", 1));
                        detailsItems.set(2, new DetailsIndexItem(GsBtManager.fullCourtDy, 2));
                    } else {
                        if (detailsItems == null) {
                            detailsItems = new ArrayList<>(3);
                        }
                        fillDefaultTabs();
                    }
                    return;
            }
        }
        if (this.needReload) {
            // The zip waits for both match info and odds before onMatchAndOdsLoaded runs, and
            // ignoreResult discards the true it returns. Errors go to GsErrorRouterG.
            onScopeStart(Observable.zip(api.matchInfoObservable(matchId), atIndex, (BiFunction<MatchItemBean, List<MatchIndex>, Boolean>) (matchItemBean12, matchIndices) -> {
                this.onMatchAndOdsLoaded(matchItemBean12, matchIndices);
                return true;
            }).subscribe(GsVM::ignoreResult, new GsErrorRouterG(this)));
        } else {
            // Fetches odds only; applyOdsData then takes the status from matchLiveData.
            onScopeStart(atIndex.subscribe(this::onOdsLoaded, new GsErrorRouterI(this)));
        }
    }

    private Boolean onMatchAndOdsLoaded(MatchItemBean matchItemBean, List<MatchIndex> odsList) throws Exception {
        // Later polls fetch only odds until loadIndexData sets the flag again.
        needReload = false;
        matchLiveData.postData(matchItemBean);
        applyOdsData(odsList, matchItemBean);
        return true;
    }

    private void onOdsLoaded(List<MatchIndex> matchIndices) throws Exception {
        applyOdsData(matchIndices, null);
    }

    /**
     * Package-private. It publishes the error on the tabs and still queues the next poll, so
     * polling continues after a failure.
     */
    void forwardIndexFailed(ErrorInfo errorInfo) throws Exception {
        detailsLiveData.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        scheduleOdsTask();
    }

    /**
     * Does the same as forwardIndexFailed: posts the error and queues the next poll.
     */
    void forwardOdsFailed(ErrorInfo errorInfo) throws Exception {
        detailsLiveData.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        scheduleOdsTask();
    }

    private static void ignoreResult(Boolean value) throws Exception {

    }

    /**
     * Merges one batch of odds into indexCache and the tabs; a null matchItemBean means the status
     * is read from matchLiveData. The finally block queues the next poll on every path, including
     * an empty batch or an exception.
     */
    private void applyOdsData(List<MatchIndex> odsItems, MatchItemBean matchItemBean) {
        try {
            if (this.detailsItems == null) {
                this.detailsItems = new ArrayList<>(3);
            }
            if (this.detailsItems.size() == 0) {
                fillDefaultTabs();
            }
            if (odsItems == null || odsItems.size() == 0) {
                detailsLiveData.postData(this.detailsItems);
                return;
            }
            boolean close;
            MatchItemBean data;
            if (matchItemBean == null) {
                data = matchLiveData.getData();
            } else {
                data = matchItemBean;
            }
            // Status 2 switches the tabs to type ids 121/122/128 and changes which fields are
            // filled below.
            close = (data != null && data.matchStatus == 2);
            for (MatchIndex item2 : odsItems) {
                String typeId = item2.getTypeId();
                if (!TextUtils.isEmpty(typeId)) {
                    // Read before put overwrites it, so doJiChange can compare the new entry with
                    // the previous one.
                    final MatchIndex old = indexCache.get(typeId);
                    switch (typeId) {
                        case "1": {
                            if (!close) {
                                // A missing current value falls back to the value0 fields, and
                                // ovalue then comes from the value0 slash form. Otherwise ovalue
                                // comes from the current slash form, and value2 is derived from it
                                // either way.
                                if (item2.valueForType1 == null) {
                                    item2.valueForType1 = item2.value0ForType1;
                                    item2.valueForType2 = item2.value0ForType2;
                                    item2.ovalue = item2.getOvalue0Slash();
                                } else {
                                    item2.ovalue = item2.getOvalueSlash();
                                }
                                item2.setValue2(StringParser.convertOvalue(item2.ovalue));
                            }
                            break;
                        }
                        case "121": {
                            // Only while the status is 2 is ovalue rebuilt from the slash form.
                            if (close) {
                                String ovalueSlash = item2.getOvalueSlash();
                                item2.setOvalue(ovalueSlash);
                                item2.setValue2(StringParser.convertOvalue(ovalueSlash));
                            }
                            break;
                        }
                        case "3": {
                            // Type 3 only fills missing current values from the value0 fields.
                            if (!close) {
                                if (item2.valueForType1 == null) {
                                    item2.valueForType1 = item2.value0ForType1;
                                    item2.valueForType2 = item2.value0ForType2;
                                    item2.ovalue = item2.getOvalue0();
                                }
                            }
                            break;
                        }
                        case "2": {
                            // Type 2 does the same fill and also carries the X value.
                            if (!close) {
                                if (item2.valueForType1 == null) {
                                    item2.valueForType1 = item2.value0ForType1;
                                    item2.valueForType2 = item2.value0ForType2;
                                    item2.valueForTypeX = item2.value0ForTypeX;
                                }
                            }
                            break;
                        }
                    }
                    if (old != null && TextUtils.equals(old.getTypeId(), item2.getTypeId())) {
                        item2.doJiChange(old);
                    }
                    indexCache.put(typeId, item2);
                }
            }
            // Tabs 0–2 take the cached entries for 121/122/128 when the status is 2, otherwise for
            // 1/3/2. A type missing from the cache leaves that tab's data null.
            if (close) {
                this.detailsItems.get(0).data = indexCache.get("121");
                this.detailsItems.get(1).data = indexCache.get("122");
                this.detailsItems.get(2).data = indexCache.get("128");
            } else {
                this.detailsItems.get(0).data = indexCache.get("1");
                this.detailsItems.get(1).data = indexCache.get("3");
                this.detailsItems.get(2).data = indexCache.get("2");
            }
            detailsLiveData.postData(this.detailsItems);
            // Lets a later load of the same match show these tabs at once, through the lookup in
            // loadIndexData.
            GsBtManager.put(new GsBtManager.Key(matchId), this.detailsItems);
        } catch (Exception e) {
            Log.e("GsVM", "onSuccess: ", e);
        } finally {
            scheduleOdsTask();
        }
    }

    /**
     * Appends items rather than setting them, so callers use it only on an empty list.
     */
    private void fillDefaultTabs() {
        this.detailsItems.add(new DetailsIndexItem(GsBtManager.fullCourtRang, 0));
        this.detailsItems.add(new DetailsIndexItem("全场大/小", 1));
        this.detailsItems.add(new DetailsIndexItem(GsBtManager.fullCourtDy, 2));
    }

    /**
     * The delayed poll. The weak reference lets the VM be collected while a poll is still queued.
     */
    private static class QueryOdsTask implements Runnable {
        private final WeakReference<GsVM> vmRef;

        public QueryOdsTask(GsVM vm) {
            this.vmRef = new WeakReference<>(vm);
        }

        /**
         * After this, run does nothing.
         */
        public void clearRef() {
            try {
                if (this.vmRef.get() != null) {
                    this.vmRef.clear();
                }
            } catch (Exception e) {
                Log.e("QueryOdsTask", "onCleared: ", e);
            }
        }

        @Override
        public void run() {
            // Runs on the HandlerThread, so loadIndexData runs there, off the main thread.
            try {
                if (this.vmRef.get() != null) {
                    this.vmRef.get().loadIndexData();
                }
            } catch (Exception e) {
                Log.e("QueryOdsTask", "run: ", e);
            }
        }
    }
}
