/*
 * Backs the match detail screen: it fetches a match, its tips count, related matches, a video play
 * URL and the follow state, and publishes each result into its own LiveDataWrap field for the UI
 * to observe. Requests go through one MatchHttpApi instance and are tied to the view model's
 * lifetime, either with RxLife.asOnMain or by handing the Disposable to onScopeStart. Fetched
 * match beans are patched with newer scores and statuses from the football and basketball push
 * caches before they are published. The follow state comes from FollowedRepository through a
 * callback and a CountDownLatch, which a background wait turns back into an Rx result.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.constant.BaseAppConfig;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.response.MatchRelateResponse;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.repository.MatchListItemRepository;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.entity.PsScore;
import com.mitebex.mobile1.common.im.entity.PsStatus;
import com.mitebex.mobile1.common.im.iminterface.LiveDataICallback;
import com.mitebex.mobile1.common.im.iminterface.PushUtils;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.utils.VidLiveUtil;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.match.manager.BasketballDataManager;
import com.mitebex.mobile1.score.ui.match.manager.BasketballTimeManager;
import com.mitebex.mobile1.score.ui.match.manager.FootballDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.BaseScoreVM;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.MatchListOdsResponseFunction;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.MatchListPeriodAndStatsResponseFunction;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RelateMatchConsumer;
import com.mitebex.mobile1.score.utils.Constants;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;

/**
 * 赛事详情->ViewModel
 * 任务说明：
 * 存放赛事详情页面的数据请求&处理工作
 */
public class MatchDetailVM extends BaseScoreVM {
    /**
     * Single HTTP helper shared by every request in this view model.
     */
    private MatchHttpApi matchApi2 = new MatchHttpApi();
    /**
     * Result of loadMatchInfo; timedMatchInfo receives the same kind of patched bean from
     * loadTimedMatchInfo, so the two can be observed separately.
     */
    private LiveDataWrap<MatchItemBean> matchInfo = new LiveDataWrap<>();
    private LiveDataWrap<MatchItemBean> timedMatchInfo = new LiveDataWrap<>();
    /**
     * Written only by MatchDetailCallback.
     */
    LiveDataWrap<MatchItemBean> matchDetail = new LiveDataWrap<>();
    /**
     * Play URL from loadVideoUrl; an empty string means the lookup failed.
     */
    public LiveDataWrap<String> videoUrl = new LiveDataWrap<>();
    /**
     * Carries only the error of loadRelateMatches; successful data goes to RelateMatchConsumer.
     */
    public LiveDataWrap<String> relateError = new LiveDataWrap<>();
    /**
     * Outcome of the chat room join started by subscribePush.
     */
    public LiveDataWrap<Boolean> pushStatus = new LiveDataWrap<>();
    /**
     * The match from loadMatchAndFollow with its focus flag resolved, or the match request's
     * error.
     */
    public LiveDataWrap<MatchItemBean> followedMatch = new LiveDataWrap<>();;
    /**
     * Integer returned by the tips request in loadMatchAndFollow.
     */
    public LiveDataWrap<Integer> followResult = new LiveDataWrap<>();
    /**
     * Set to true once both requests of loadMatchAndFollow complete; stays unset if the match
     * request fails.
     */
    public LiveDataWrap<Boolean> loadDone = new LiveDataWrap<>();

    public MatchDetailVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<MatchItemBean> getTimedMatchInfo() {
        return timedMatchInfo;
    }

    public LiveDataWrap<MatchItemBean> getMatchDetail() {
        return matchDetail;
    }

    //加载提示数据与赛事信息，并查询关注状态
    public void loadMatchAndFollow(int matchId){
        // Tips failures become an empty stream, so only the match request can fail the merged
        // stream below; a failed tips call just leaves followResult untouched.
        Observable<Integer> tipsRequest = matchApi2.getApi(RxHttp.get(String.format(MatchHttpApi.tipsUrl,Integer.valueOf(matchId))))
                .asResponse(Integer.class)
                .onErrorResumeNext(Observable.empty());
        Observable<MatchItemBean> matchRequest = matchApi2.getApi(RxHttp.get(MatchHttpApi.matchUrl))
                .add("id",matchId)
                .add("userId", BaseHttpApi.getUidStr())
                .asResponse(MatchItemBean.class);
        // Both requests run in parallel and feed one handler that dispatches by type;
        // onLoadComplete fires only after both complete, so a match request error skips it.
        Observable.merge(tipsRequest, matchRequest)
                .as(RxLife.asOnMain(this))
                .subscribe(o -> handleFollowData(o),
                        e -> handleFollowError(e),
                        () -> onLoadComplete()
                );
    }

    /**
     * An Integer goes straight to followResult, while a MatchItemBean is published only after its
     * follow flag is resolved.
     */
    private void handleFollowData(Object o) throws Exception {
        if (o instanceof Integer) {
            followResult.setData((Integer) o);
        } else if (o instanceof MatchItemBean) {
            MatchItemBean mi = (MatchItemBean) o;
            UserInfo userInfo = LoginManager.getUserInfo();
            // One-slot array lets the repository callback hand its result to the lambda below; the
            // latch signals when the slot is final.
            FollowedEntity[] fe = new FollowedEntity[1];
            CountDownLatch latch = new CountDownLatch(1);
            // Logged-in users are looked up by uid, guests by device id.
            if (userInfo != null) {
                // Errors count down too (UserFollowedCallback), so the wait below ends at once instead
                // of running to the timeout. fe[0] stays null, which reads as not followed.
                FollowedRepository.queryUserFollowed(mi.getMatchId(), mi.sportId, String.valueOf(userInfo.getUid()),
                        new UserFollowedCallback(this, fe, latch));
            } else {
                FollowedRepository.queryDeviceFollowed(mi.getMatchId(), mi.sportId, BaseHttpApi.getDeviceId(),
                        new DeviceFollowedCallback(this, fe, latch));
            }
            // The wait runs on an io thread so the main thread is not blocked; after a 2 second
            // timeout fe[0] is read as it stands, normally still null, so the match shows as not
            // followed.
            Observable.fromCallable(() -> {
                        //Await() 会阻塞当前线程，等待 CountDownLatch 的计数变为 0
                        //await() 方法可以接受一个超时时间作为参数，如果超时时间到达而计数仍然不为 0，则 await() 方法会返回 false
                        latch.await(2, TimeUnit.SECONDS);
                        return fe[0] != null;
                    })
                    .subscribeOn(SchedulersUtils.io())
                    .as(RxLife.asOnMain(this))
                    .subscribe(followed -> {
                        // A null slot, from an error, a timeout or no stored record, gives focus
                        // 0.
                        if (followed) {
                            mi.setFocus(1);
                        } else {
                            mi.setFocus(0);
                        }
                        followedMatch.setData(mi);
                        // Stored in a static field of LiveHttpApi, so it outlives this view model.
                        LiveHttpApi.currentSportId = mi.getSportId();
                    }, e -> {
                    });
        }
    }

    /**
     * Only the match request can reach here because tips errors are swallowed; code 0 is paired
     * with the throwable's message.
     */
    private void handleFollowError(Throwable e) throws Exception {
        followedMatch.setError(0,e.getMessage());
    }

    /**数据加载完成*/
    private void onLoadComplete() throws Exception {
        loadDone.setData(true);
    }

    private int sessionId; //首次调用时生成的随机数
    public int getSessionId(){
        // 0 marks not yet generated; nextInt(899999) yields 0..899998, so the id lies in
        // 100000..999998 (0 gives 100000) and then stays fixed for this view model.
        if (sessionId == 0) {
            Random r = new Random();//生成一个六位随机数
            sessionId =  r.nextInt(899999) + 100000;
        }
        return sessionId;
    }

    /**
     * Requests period/stats, odds and the league's match list together and feeds them to
     * RelateMatchConsumer; sport type 1 also triggers an event list load.
     */
    public void loadRelateMatches(String leagueId,int matchId,int sportId){
        HashMap<String,Object> map = new HashMap<>();
        map.put("date", TimeUtil.formatCurrentTime(TimeUtil.DATE_FORMAT));
        map.put("sportType", sportId);
        map.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getTimeoutCount()));
        // userId is added only for a positive uid, so guests send none.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0)
            map.put("userId", BaseHttpApi.getUid());
        map.put("isFormated", 1);
        // An empty or "0" status filter, derived from the request map, counts as complete.
        String statusFilter = getStatusFilter(map);
        boolean isComplete = "".equals(statusFilter)  || statusFilter.equals("0");
        boolean hasCachedList = MatchListItemRepository.hasCachedList(sportId);
        // isComplete is sent as 0 when a list for this sport is cached and 1 otherwise; it does
        // not depend on the local isComplete flag above.
        map.put("isComplete", hasCachedList ?  0 : 1);
        // Finished match ids are sent only when a cache exists and the filter is empty or "0"; a
        // cached list with filter "2" sends none.
        if (hasCachedList &&  isComplete) {
            map.put("finishMatchIds", MatchListItemRepository.getFinishedMatchIds(sportId));
        }

        // The league request is put on an io thread; all three results are moved to the main
        // thread after the merge.
        Observable<MatchRelateResponse> relateRequest = matchApi2.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + MatchHttpApi.appLeagueListUrl))
                .add("leagueId", leagueId)
                .asResponse(MatchRelateResponse.class)
                .subscribeOn(SchedulersUtils.io());
        // Period/stats and odds failures are replaced by empty responses so the merge keeps
        // running; only a league request failure reaches the OnError handler below.
        Disposable disposable = Observable.merge(requestPeriodAndStats(map).onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.emptyResponse())),
                requestOdds(map).onErrorResumeNext(Observable.just(MatchListOdsResponseFunction.createEmptyResponse())),
                relateRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RelateMatchConsumer(this,matchId,sportId),new OnError() {
                        @Override
                        public void handleError(@NonNull  ErrorInfo info) throws Exception {
                            Logan.log("matchRelate--> onError, getThrowable=" + info.getThrowable());
                            relateError.setError(info.getErrorCode(),info.getErrorMsg());
                        }
                }
        );
        // Hands the subscription to onScopeStart, the same route loadMatchInfo uses for requests
        // not bound with RxLife.
        onScopeStart(disposable);
        // The sport type is read back from the map rather than taken from sportId; only type 1
        // loads the event list, with RefreshType.NO_LOADING.
        int sportType = parseSportType(map);
        if (sportType == 1) {
            loadEventList(map, RefreshType.NO_LOADING);
        }
    }

    /**解析房间id，失败时返回0*/
    public Long parseRoomId(MatchItemBean matchInfo) {
        // A null bean, a null room id or a non-numeric room id all end in 0.
        if (matchInfo != null) {
            try {
                return Long.parseLong(matchInfo.getRoomId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    public void loadVideoUrl(String vid,String leagueId){
        // An empty or literal "null" leagueId means the play URL is fetched from the vid live
        // service by vid; any other value is published as the play URL itself.
        if (TextUtils.isEmpty(leagueId) || "null".equalsIgnoreCase(leagueId)) {
            HashMap<String,Object> map = new HashMap<>();
            map.put("appid", "YOUR_APP_ID");
            map.put("vid",vid);
            // Millisecond timestamp, added before signing so the signature covers it.
            map.put("time",String.valueOf(System.currentTimeMillis()));
            VidLiveUtil vidLiveUtil = new VidLiveUtil();
            String joinedParams = vidLiveUtil.joinParams(map);
            // The signature is computed over the joined params before sign itself is added, so it
            // never covers its own value.
            map.put("sign",vidLiveUtil.sign(joinedParams));

            Observable<String> playUrlRequest = matchApi2.getApi(RxHttp.get(BaseAppConfig.getVidLiveUrl()))
                    .addAll(map)
                    .asClass(String.class);
            // Result and error are both handled on the main thread and bound to this view model's
            // lifetime.
            playUrlRequest.as(RxLife.asOnMain(this)).subscribe(
                    s -> handleVideoUrl(s),
                    throwable -> handleVideoError(throwable));
        } else {
            videoUrl.setData(leagueId);
        }
    }

    private void handleVideoUrl(String s) throws Exception {
        Logan.log("getVideoPlayUrl s:" + s);
        // The response body is parsed as JSON and only its play URL is published.
        VidLiveUtil.LiveBean liveBean = new Gson().fromJson(s, VidLiveUtil.LiveBean.class);
        videoUrl.setData(liveBean.getPlayUrl());
    }

    private void handleVideoError(Throwable throwable) throws Exception {
        Logan.log("getVideoPlayUrl throwable:" + throwable);
        // Failure is reported as an empty string rather than as an error, so observers must treat
        // "" as no video.
        videoUrl.setData("");
    }

    public LiveDataWrap<String> getVideoUrl() {
        return videoUrl;
    }

    /**
     * Expects a non-null bean; the join outcome reaches pushStatus through LiveDataICallback.
     */
    public void subscribePush(MatchItemBean matchInfo){
        //注册直播间消息通道回调
        PushUtils.getInstance().joinChatRoom(String.valueOf(matchInfo.getRoomId()), new LiveDataICallback(pushStatus));
    }

    /**
     * Fetches one match and publishes it to matchInfo after overlaying newer push data.
     */
    public void loadMatchInfo(int matchId){
        Disposable disposable = matchApi2.fetchMatchItemWithCallback(matchId, new ScopeCallback<MatchItemBean>(this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        matchInfo.setError(code,msg);
                    }

                    @Override
                    public void onSuccess(MatchItemBean matchItemBean) {
                        /** 用IM推送缓存中较新的比分与状态覆盖接口数据 */
                        if (matchItemBean.sportId == 1) {
                            Object o = FootballDataManager.getInstance().getDataMap().get("PushScore_" + matchItemBean.matchId);
                            if (o instanceof PsScore && o != null) {
                                PsScore score = (PsScore)o;
                                Logan.log("---loadMatchInfo, TYPE_FOOT: data.updateTimestamp=" + score.updateTimestamp + ", bean.getUpdateTimestamp=" + matchItemBean.getUpdateTimestamp() + ", matchId=" + score.matchId);
                                // Push data wins only when strictly newer: with push timestamp
                                // 1200 against a bean at 1100 the scores are replaced, at 1100
                                // they are kept.
                                if (score.updateTimestamp > matchItemBean.getUpdateTimestamp()) {
                                    // A zero push match time is skipped so it does not wipe the
                                    // fetched value.
                                    if (score.matchTime > 0) matchItemBean.setMatchTime(score.matchTime);
                                    matchItemBean.setTimePlayed(score.timePlayed);
                                    matchItemBean.setHostTeamScore(score.getHostTeamScore());
                                    matchItemBean.setGuestTeamScore(score.getGuestTeamScore());
                                }
                            }
                        } else if (matchItemBean.sportId == 2){
                            Object o = BasketballDataManager.getInstance().getDataMap().get("PushScore_" + matchItemBean.matchId);
                            if (o instanceof PsScore && o != null) {
                                PsScore score = (PsScore)o;
                                Logan.log("---loadMatchInfo, TYPE_BASKET: data.updateTimestamp=" + score.updateTimestamp + ", bean.getUpdateTimestamp=" + matchItemBean.getUpdateTimestamp() + ", matchId=" + score.matchId);
                                if (score.updateTimestamp > matchItemBean.getUpdateTimestamp()) {
                                    if (score.matchTime > 0) matchItemBean.setMatchTime(score.matchTime);
                                    matchItemBean.setTimePlayed(score.timePlayed);
                                    matchItemBean.setHostTeamScore(score.getHostTeamScore());
                                    matchItemBean.setGuestTeamScore(score.getGuestTeamScore());
                                }
                            }
                            // The basketball timer is checked after the score overlay, so when it
                            // applies, its time played replaces the one just taken from the push
                            // score.
                            String timerKey = BasketballTimeManager.INSTANCE.getMatchKey(matchItemBean.matchId);
                            PsStatus status = BasketballTimeManager.INSTANCE.getStatus(timerKey);
                            if (status != null) {
                                // Ties go to the timer, whose time and status are copied in; an
                                // older timer, such as 900 against 1000, is instead updated from
                                // the fetched bean.
                                if (status.getUpdateTimestamp() >= matchItemBean.getUpdateTimestamp()) {
                                    matchItemBean.setTimePlayed(status.getTimePlayed());
                                    matchItemBean.setMatchStatus(status.getStatus());
                                    matchItemBean.setMatchStatusCode(status.getStatusCode());
                                } else {
                                    BasketballTimeManager.INSTANCE.updateStatus(matchItemBean.matchId, matchItemBean.timePlayed, matchItemBean.matchStatus, matchItemBean.matchStatusCode, matchItemBean.getUpdateTimestamp());
                                }
                            }
                        }
                        matchInfo.setData(matchItemBean);
                    }
                }
        );
        onScopeStart(disposable);
    }

    /**
     * Same fetch and overlay as loadMatchInfo, but the result goes to timedMatchInfo and
     * basketball beans also carry the caller's timeRunning.
     */
    public void loadTimedMatchInfo(int matchId, int timeRunning){
        Disposable disposable = matchApi2.fetchMatchItemWithCallback(matchId, new ScopeCallback<MatchItemBean>(this) {
                    @Override
                    public void onFailed(int code, String msg) {
                        timedMatchInfo.setError(code,msg);
                    }

                    @Override
                    public void onSuccess(MatchItemBean matchItemBean) {
                        /** 用IM推送缓存中较新的比分与状态覆盖接口数据 */
                        if (matchItemBean.sportId == 1) {
                            Object o = FootballDataManager.getInstance().getDataMap().get("PushScore_" + matchItemBean.matchId);
                            if (o instanceof PsScore && o != null) {
                                PsScore score = (PsScore)o;
                                Logan.log("---loadMatchInfo, TYPE_FOOT: data.updateTimestamp=" + score.updateTimestamp + ", bean.getUpdateTimestamp=" + matchItemBean.getUpdateTimestamp() + ", matchId=" + score.matchId);
                                if (score.updateTimestamp > matchItemBean.getUpdateTimestamp()) {
                                    if (score.matchTime > 0) matchItemBean.setMatchTime(score.matchTime);
                                    matchItemBean.setTimePlayed(score.timePlayed);
                                    matchItemBean.setHostTeamScore(score.getHostTeamScore());
                                    matchItemBean.setGuestTeamScore(score.getGuestTeamScore());
                                }
                            }
                        } else if (matchItemBean.sportId == 2){
                            Object o = BasketballDataManager.getInstance().getDataMap().get("PushScore_" + matchItemBean.matchId);
                            if (o instanceof PsScore && o != null) {
                                PsScore score = (PsScore)o;
                                Logan.log("---loadMatchInfo, TYPE_BASKET: data.updateTimestamp=" + score.updateTimestamp + ", bean.getUpdateTimestamp=" + matchItemBean.getUpdateTimestamp() + ", matchId=" + score.matchId);
                                if (score.updateTimestamp > matchItemBean.getUpdateTimestamp()) {
                                    if (score.matchTime > 0) matchItemBean.setMatchTime(score.matchTime);
                                    matchItemBean.setTimePlayed(score.timePlayed);
                                    matchItemBean.setHostTeamScore(score.getHostTeamScore());
                                    matchItemBean.setGuestTeamScore(score.getGuestTeamScore());
                                }
                            }
                            String timerKey = BasketballTimeManager.INSTANCE.getMatchKey(matchItemBean.matchId);
                            PsStatus status = BasketballTimeManager.INSTANCE.getStatus(timerKey);
                            if (status != null) {
                                if (status.getUpdateTimestamp() >= matchItemBean.getUpdateTimestamp()) {
                                    matchItemBean.setTimePlayed(status.getTimePlayed());
                                    matchItemBean.setMatchStatus(status.getStatus());
                                    matchItemBean.setMatchStatusCode(status.getStatusCode());
                                } else {
                                    BasketballTimeManager.INSTANCE.updateStatus(matchItemBean.matchId, matchItemBean.timePlayed, matchItemBean.matchStatus, matchItemBean.matchStatusCode, matchItemBean.getUpdateTimestamp());
                                }
                            }
                            // Only basketball beans get timeRunning; football beans are published
                            // without it.
                            matchItemBean.setTimeRunning(timeRunning);
                        }
                        timedMatchInfo.setData(matchItemBean);
                    }
                }
        );
        onScopeStart(disposable);
    }

    public LiveDataWrap<MatchItemBean> getMatchInfo() {
        return matchInfo;
    }

    /**
     * Routes a fetched match to matchDetail, success as data and failure as an error code and
     * message; it is built with a null scope.
     */
    static class MatchDetailCallback extends ScopeCallback<MatchItemBean> {
        MatchDetailVM vm;

        @Override
        public void onSuccess(MatchItemBean matchItemBean) {
            vm.matchDetail.setData(matchItemBean);
        }

        @Override
        public void onFailed(int code, String msg) {
            vm.matchDetail.setError(code,msg);
        }

        protected MatchDetailCallback() {
            super(null);
        }
    }

    /**
     * Callback for the logged-in lookup: success stores the entity in the shared slot, and both
     * outcomes release the latch.
     */
    static class UserFollowedCallback implements DatabaseManager.DatabaseCallback<FollowedEntity>{
        final MatchDetailVM vm;
        final FollowedEntity[] entitys;
        final CountDownLatch latch;
        UserFollowedCallback(MatchDetailVM vm, FollowedEntity[] entitys, CountDownLatch latch){
            this.vm = vm;
            this.entitys = entitys;
            this.latch = latch;
        }

        @Override
        public void onSuccess(FollowedEntity latestFollow) {
            // The slot is written before countDown, so the thread waiting on the latch sees the
            // entity.
            entitys[0] = latestFollow;
            latch.countDown();
        }

        @Override
        public void onError(Exception e) {
            latch.countDown();
        }
    }

    /**
     * Same contract as UserFollowedCallback. Both paths release the latch, and only success writes
     * entitys[0], so a null slot means not followed.
     */
    static class DeviceFollowedCallback implements DatabaseManager.DatabaseCallback<FollowedEntity>{
        final MatchDetailVM vm;
        final FollowedEntity[] entitys;
        final CountDownLatch latch;

        DeviceFollowedCallback(MatchDetailVM vm, FollowedEntity[] entitys, CountDownLatch latch){
            this.vm = vm;
            this.entitys = entitys;
            this.latch = latch;
        }

        @Override
        public void onSuccess(FollowedEntity latestFollow) {
            // As in the user callback, the write precedes countDown so the waiting thread sees it.
            entitys[0] = latestFollow;
            latch.countDown();
        }

        @Override
        public void onError(Exception e) {
            latch.countDown();
        }
    }
}
