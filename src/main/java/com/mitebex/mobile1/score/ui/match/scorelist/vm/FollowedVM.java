/*
 * Loads the followed-match list for the logged-in user or, failing that, the device, and keeps the
 * local follow records in step with it. loadMatchListByDate builds the query and runs the request
 * on an io scheduler. processFollowedList then cleans each item, checks and saves missing follow
 * records in parallel and merges cached and static data. The result reaches followedMatches on the
 * main thread, bound to this view model's lifecycle through RxLife. followMatch and unfollowMatch
 * call the follow API and report through followedResult and followStatus, tagged with the match id
 * and sport type. Only one identity is used per load: the other id stays empty, and a non-empty
 * user id picks the user variant of every query and entity.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.match.FollowedResultBean;
import com.mitebex.mobile1.baselib.data.match.MatchEventBean;
import com.mitebex.mobile1.baselib.data.match.MatchOdsItemBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;
import com.mitebex.mobile1.baselib.entity.MatchStaticInfoEntity;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.repository.StaticInfoRepository;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ThreadPoolUtils;
import com.mitebex.mobile1.score.data.FollowedHttpApi;
import com.mitebex.mobile1.score.ui.match.manager.FootballDataManager;
import com.mitebex.mobile1.score.ui.match.manager.MatchEventDataManager;
import com.mitebex.mobile1.score.ui.match.manager.MatchPromptManager;
import com.mitebex.mobile1.score.ui.match.parser.MatchEventsStringStreamParser;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.mitebex.mobile1.score.utils.YPanTransformation;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

public class FollowedVM extends BaseViewModel {

    /**
     * 关注赛事和取消赛事相关API
     */
    private FollowedHttpApi httpApi = new FollowedHttpApi();
    /**
     * Receives followMatch results: on success a FollowedResultBean with the parsed event, on
     * failure an error whose code slot holds the match id and whose tag is the sport type.
     */
    public LiveDataWrap<FollowedResultBean> followedResult = new LiveDataWrap<FollowedResultBean>();
    /**
     * Set by unfollowMatch, with the match id as data and the sport type as tag, or an error
     * carrying the same two values.
     */
    public LiveDataWrap<Integer> followStatus = new LiveDataWrap<Integer>();
    public LiveDataWrap<MatchListExtendsResponse> matchListExtends = new LiveDataWrap<MatchListExtendsResponse>();
    /**
     * Holds the processed followed list, tagged with the RefreshType of the load that produced it.
     */
    public LiveDataWrap<List<MatchScheduleListItemBean>> followedMatches = new LiveDataWrap<List<MatchScheduleListItemBean>>();

    public FollowedVM(@NonNull Application application) {
        super(application);
    }

    // 以设备号创建关注记录
    final FollowedEntity createDeviceEntity(int matchId, int sportType, String deviceId) {
        // Ids are stored as strings and the user id is left empty, so the record is keyed by
        // device alone; createUserEntity mirrors this by leaving the device id empty.
        FollowedEntity entity = new FollowedEntity();
        entity.setSportType(String.valueOf(sportType));
        entity.setUserId("");
        entity.setDeviceId(deviceId);
        entity.setMatchId(String.valueOf(matchId));
        return entity;
    }

    final FollowedEntity createUserEntity(int matchId, int sportType, String userId){
        FollowedEntity entity = new FollowedEntity();
        entity.setSportType(String.valueOf(sportType));
        entity.setUserId(userId);
        entity.setDeviceId("");
        entity.setMatchId(String.valueOf(matchId));
        return entity;

    }

    /**
     * Looks up a local user follow record for the item and adds a new user entity to the shared
     * list only when none exists. The add is done under the list's monitor because several of
     * these checks run on pool threads at once. The latch is counted down on success and on error
     * alike, so the wait in processFollowedList ends once every check has reported.
     */
    private void checkUserFollow(MatchScheduleListItemBean bean, String userId,
                                 List list, CountDownLatch latch) {
        FollowedRepository.queryUserFollowed(bean.getMatchId(), bean.getSportType(),
                userId, new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                    @Override
                    public void onSuccess(FollowedEntity data) {
                        if (data == null) {
                            FollowedEntity entity = createUserEntity(bean.getMatchId(), bean.getSportType(), userId);
                            synchronized (list) {
                                list.add(entity);
                            }
                        }
                        latch.countDown();
                    }
                    @Override
                    public void onError(Exception e) {
                        latch.countDown();
                    }
                });
    }

    /**
     * Device-id counterpart of checkUserFollow, with the same locking and the same count-down on
     * both outcomes.
     */
    private void checkDeviceFollow(MatchScheduleListItemBean bean, String deviceId,
                                    List list, CountDownLatch latch) {
        FollowedRepository.queryDeviceFollowed(bean.getMatchId(), bean.getSportType(),
                deviceId, new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                    @Override
                    public void onSuccess(FollowedEntity data) {
                        if (data == null) {
                            FollowedEntity entity = createDeviceEntity(bean.getMatchId(), bean.getSportType(), deviceId);
                            synchronized (list){
                                list.add(entity);
                            }
                        }
                        latch.countDown();
                    }
                    @Override
                    public void onError(Exception e) {
                        latch.countDown();
                    }
                });
    }

    /**
     * Runs on the io thread as the map step of loadMatchListByDate. It changes the received items
     * in place and returns the same list, so later steps and observers see the edited objects.
     */
    private List processFollowedList(String userId, String deviceId,
                                     int sportType, List data) throws Exception {
        // 处理数据
        List<MatchScheduleListItemBean> scheduleList = data;
        if (scheduleList != null){
            for (MatchScheduleListItemBean item : scheduleList) {
                if (item.getOds() != null){
                    // Only the odds under _1 and _121 have their slash value rewritten by
                    // YPanTransformation; any other odds on the item are left as they are.
                    MatchOdsItemBean ods_1 = item.getOds().get_1();
                    if (ods_1 != null) {
                        ods_1.ovalueSlash = YPanTransformation.convert(ods_1.ovalueSlash);
                    }
                    MatchOdsItemBean ods_121 = item.getOds().get_121();
                    if (ods_121 != null) {
                        ods_121.ovalueSlash = YPanTransformation.convert(ods_121.ovalueSlash);
                    }
                }
            }

            // 关注数据 ，同步到数据库中
            final List<FollowedEntity> newFollows = new ArrayList<>();
            List<String> listMatchIds = new ArrayList<>();
            final List<Integer> matchIds = new ArrayList<>();

            List<Runnable> followedStatics = new ArrayList<>();
            // The latch is sized to the list, so each per-item check must count down once. For
            // example, five matches need five count-downs before await can return early.
            CountDownLatch latch = new CountDownLatch(data.size());
            for (MatchScheduleListItemBean item : scheduleList) {
                // 足球比赛：用缓存中的数据补全点球和增量信息
                if (item.sportType == 1) {
                    // For football (sportType 1) the cached item is held through a SoftReference
                    // and may already be gone. Penalty and increment data are copied only into
                    // fields the server left null.
                    SoftReference<MatchScheduleListItemBean> itemSoft = FootballDataManager.getInstance().getMatchMap().get(item.matchId);
                    if (itemSoft != null) {
                        MatchScheduleListItemBean cachedItem = itemSoft.get();
                        if (item.penalty == null && cachedItem != null)
                            item.penalty = cachedItem.penalty;
                        if (item.incrementBean == null && cachedItem != null)
                            item.incrementBean = cachedItem.incrementBean;
                    }
                }
                String hostTeamFullName = item.hostTeamFullName;
                String guestTeamFullName = item.guestTeamFullName;
                // Full team names replace the short names whenever they are non-empty, so the list
                // shows the full form.
                if (!TextUtils.isEmpty(hostTeamFullName))
                    item.hostTeamName = hostTeamFullName;
                if (!TextUtils.isEmpty(guestTeamFullName))
                    item.guestTeamName = guestTeamFullName;
                listMatchIds.add(String.valueOf(item.matchId));
                matchIds.add(item.matchId);
                // 检测是否已关注
                Runnable followChecker;
                // A non-empty userId selects user follow records; otherwise device records are
                // checked with deviceId.
                if (!TextUtils.isEmpty(userId)) {
                    followChecker = () -> checkUserFollow(item, userId, newFollows, latch);
                } else {
                    followChecker = () -> checkDeviceFollow(item, deviceId, newFollows, latch);
                }
                followedStatics.add(followChecker);
                // Every item returned here is marked as focused, whatever the outcome of its
                // follow check.
                item.setFocus(1);
            }
            // The checks run in parallel on the pool, all sharing newFollows and latch.
            ThreadPoolUtils.getInstance().executeAll(followedStatics);
            try {
                // Waits at most three seconds and ignores whether the count reached zero. On
                // timeout the method goes on and saves only the entities added so far.
                latch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final List<FollowedEntity> toSave;
            synchronized (newFollows) {
                // The copy is taken under the same lock the checks add with, so the list is never
                // read in the middle of an add.
                toSave = new ArrayList<>(newFollows);
            }
            if (!toSave.isEmpty()) {
                FollowedRepository.saveFollowed(toSave);
            }
            // 同步关注列表
            FollowedRepository.syncFollowed(userId, deviceId, sportType, listMatchIds);
            // 查询赛程静态数据
            StaticInfoRepository.queryByMatchIds(matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchStaticInfoEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, MatchStaticInfoEntity> data) {
                    for (MatchScheduleListItemBean item : scheduleList) {
                        MatchStaticInfoEntity matchStaticInfoEntity = data.get(item.matchId);
                        if (matchStaticInfoEntity != null) {
                            MergeDataUtil.mergeStaticInfoEntity(matchStaticInfoEntity, item);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                }
            });
        } else {
            // 没有关注数据
            if (!TextUtils.isEmpty(userId))
                FollowedRepository.clearUserFollowed(userId, sportType);
            else
                FollowedRepository.clearDeviceFollowed(deviceId, sportType);
        }
        return data;
    }

    private void notifySuccess(RefreshType type, List data) throws Exception {
        // Tags the list with the refresh type so observers can tell which load it answers.
        followedMatches.setDataWithTag(data, type);
    }

    private void notifyError(RefreshType type, ErrorInfo error) throws Exception {
        // Forwards the error code and message from ErrorInfo, tagged with the same refresh type as
        // a successful load.
        followedMatches.setErrorWithTag(error.getErrorCode(), error.getErrorMsg(), type);

    }

    /**
     * 解析赛事事件数据流，取出指定比赛的事件
     */
    final MatchEventBean getMatchEvent(int matchId, List<String> stringStream) {
        // The result is an empty bean when the stream is null or parsing yields no data or no map.
        // It is null when the parsed map has no entry for matchId, because map.get replaces the
        // default.
        MatchEventBean matchEventBean = new MatchEventBean();
        if (stringStream != null) {

            MatchEventsStringStreamParser stringStreamParser = new MatchEventsStringStreamParser(stringStream);
            MatchEventListResponse resultData = stringStreamParser.parse();
            // 设置返回值
            if (resultData != null) {
                HashMap<Integer, MatchEventBean> map = resultData.dataList;
                if (map != null) {
                    matchEventBean = map.get(matchId);
                }
            }
        }
        return matchEventBean;
    }
    public void followMatch(int matchId, int sportType, String userId, long matchTime, int matchStatus) {
        // For sport types 1 and 2 the prompt manager gets the match time before the request is
        // sent; unfollowMatch passes -1 for the same types.
        if (sportType == 1 || sportType == 2) {
            MatchPromptManager.getInstance().onMatchTimeChanged(matchId, matchTime);
        }
        onScopeStart(httpApi.addFollowed4User(matchId, sportType, userId, new LifecycleCallback<Response<List<String>>>(getOwner()) {
            @Override
            public void onSuccess(Response<List<String>> data) {
                FollowedResultBean wrapBean = new FollowedResultBean();
                // The response data is a list of event strings, parsed here to pick out this
                // match's event. The bean also carries the match time and status passed in, and
                // the event is stored in MatchEventDataManager before the result is posted.
                wrapBean.matchEventBean = getMatchEvent(matchId, data.getData());
                wrapBean.matchId = matchId;
                wrapBean.sportType = sportType;
                wrapBean.machtTime = matchTime;
                wrapBean.matchStatus = matchStatus;
                MatchEventDataManager.getInstance().putEvent(wrapBean.matchEventBean);
                // 存入数据
                followedResult.postData(wrapBean);
            }
            @Override
            public void onFailed(int code, String error) {
                followedResult.setErrorWithTag(matchId, error, sportType);
            }
        }));
    }

    public void unfollowMatch(int matchId, int sportType) {
        if (sportType == 1 || sportType == 2) {
            MatchPromptManager.getInstance().onMatchTimeChanged(matchId, -1L);
        }
        onScopeStart(httpApi.cancelFollowed4User(matchId, sportType, new LifecycleCallback<Response<String>>(getOwner()) {
            @Override
            public void onSuccess(Response<String> data) {
                followStatus.setDataWithTag(matchId, sportType);
            }

            @Override
            public void onFailed(int code, String error) {
                followStatus.setErrorWithTag(matchId, error, sportType);
            }
        }));
    }

    public void loadMatches(int sportType, int sortType, int page, RefreshType type) {
        // Delegates with an empty date string, so no date parameter is sent.
        loadMatchListByDate(sportType, sortType, page, type, "");
    }

    /**
     * 自定义选择日期请求接口
     */
    public void loadMatchListByDate(int sportType, int sortType, int page, RefreshType type, String times) {
        HashMap<String, String> params = new HashMap<>();
        // The date key is added only for a non-empty times string.
        if (!TextUtils.isEmpty(times)) {
            params.put("date", times);
        }
        params.put("sportType", String.valueOf(sportType));
        String userId = "";
        String deviceId = "";
        params.put("page", "");
        params.put("sortType", String.valueOf(sortType));
        // When logged in, the uid is sent as userId; otherwise the device id is sent under that
        // same key. The unused id stays empty, which steers processFollowedList.
        if (LoginManager.getUserInfo() != null) {
            userId = BaseHttpApi.getUidStr();
            params.put("userId", userId);
        } else {
            deviceId = BaseHttpApi.getDeviceId();
            params.put("userId", deviceId);
        }

        // 为方便处理，将userId 和 deviceId 赋值给局部变量，为了后面的处理
        String finalUserId = userId;
        String finalDeviceId = deviceId;
        // Both the request and processFollowedList run on the io scheduler. Delivery switches to
        // the main thread, and errors go to FollowedErrorHandler with the same refresh type.
        onScopeStart(httpApi.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + FollowedHttpApi.MATCH_ATTENTION))
                .addAll(params)
                .asResponseList(MatchScheduleListItemBean.class)
                .subscribeOn(SchedulersUtils.io())
                .map(data -> processFollowedList(finalUserId, finalDeviceId, sportType, data))
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(data -> notifySuccess(type, data), new FollowedErrorHandler(this, type)));
    }

    // 加载关注列表失败时通知错误状态
    public static void dispatchLoadError(FollowedVM vm, RefreshType type, ErrorInfo info) {
        // notifyError declares Exception, so any throwable is passed on through rethrow unchanged
        // instead of being wrapped.
        try {
            vm.notifyError(type, info);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T makes the compiler treat the throw as type T, so a checked exception
     * leaves without being declared or wrapped. The RuntimeException return type only lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A standalone form of the follow callback, built with a null owner. matchId, sportType and
     * viewModel must be assigned before it fires, since both methods read them directly. Unlike
     * followMatch, it leaves the match time and status of the result unset.
     */
    static class FollowMatchCallback extends LifecycleCallback<Response<List<String>>> {
        int matchId;
        int sportType;
        FollowedVM viewModel;

        @Override
        public void onSuccess(Response<List<String>> data) {
            FollowedResultBean wrapBean = new FollowedResultBean();
            wrapBean.matchEventBean = viewModel.getMatchEvent(matchId, data.getData());
            wrapBean.matchId = matchId;
            wrapBean.sportType = sportType;
            MatchEventDataManager.getInstance().putEvent(wrapBean.matchEventBean);
            viewModel.followedResult.postData(wrapBean);
        }

        @Override
        public void onFailed(int code, String error) {
            viewModel.followedResult.setErrorWithTag(matchId, error, sportType);
        }

        protected FollowMatchCallback() {
            super(null);
        }
    }

    /**
     * A standalone form of the unfollow callback, built with a null owner. Its fields must be set
     * before use, and it reports to followStatus exactly as unfollowMatch does.
     */
    static class UnfollowMatchCallback extends LifecycleCallback<Response<String>> {
        int matchId;
        int sportType;
        FollowedVM viewModel;

        @Override
        public void onSuccess(Response<String> data) {
            viewModel.followStatus.setDataWithTag(matchId, sportType);
        }

        @Override
        public void onFailed(int code, String error) {
            viewModel.followStatus.setErrorWithTag(matchId, error, sportType);
        }

        protected UnfollowMatchCallback() {
            super(null);
        }
    }
}
