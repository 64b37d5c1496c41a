/*
 * Turns a raw schedule string into a MatchScheduleTodayResponse for an RxJava chain.
 * StringStreamParser parses the string. The followed-match map is loaded and waited for, and then
 * the static-info and extends maps are queried together and waited for on a shared latch. On
 * refresh, the list items are reset. Next, collectStartedMatches runs over the finished, uncoming,
 * going and unknown groups. It corrects each match, merges stored data into it, and moves overdue
 * not-started matches into going. A finally block clears FootballPushManager's needInit flag for
 * list type 1, after every addTask call of this pass has read it. A null or data-less result is
 * returned flagged empty.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.match.ConstantStatusCode;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.baselib.data.response.MathScheduleTodayResponseItem;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;
import com.mitebex.mobile1.baselib.entity.MatchExtendsEntity;
import com.mitebex.mobile1.baselib.entity.MatchStaticInfoEntity;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.repository.MatchExtendsRepository;
import com.mitebex.mobile1.baselib.repository.MatchListItemRepository;
import com.mitebex.mobile1.baselib.repository.StaticInfoRepository;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.score.data.DispatchPushEvent;
import com.mitebex.mobile1.score.ui.match.manager.FootballPushManager;
import com.mitebex.mobile1.score.ui.match.parser.StringStreamParser;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 描述:赛事列表
 */

public class MatchListResponseFunction implements Function<String, MatchScheduleTodayResponse> {

    /**
     * When true, the stored list items for listType are reset before the groups are processed.
     */
    private boolean refresh;
    /**
     * Passed to resetListItems. The value 1 also makes apply clear FootballPushManager.needInit.
     */
    private int listType;
    public MatchListResponseFunction(boolean refresh , int listType) {
        this.refresh = refresh;
        this.listType = listType;
    }

    @Override
    public MatchScheduleTodayResponse apply(String s) throws Exception {
        // Stays null when the input string is empty or parsing throws, and becomes an empty
        // response further down.
        MatchScheduleTodayResponse result = null;
        Logan.info("scorelist--> MatchScheduleTodayResponse, apply start");
        try {
            if (!TextUtils.isEmpty(s)) {
                StringStreamParser runner = new StringStreamParser(s);
                result = runner.parse();
            }

            if(result != null) {
                // 1. 预加载阶段：在查询前获取所有必要数据
                HashMap<Integer, FollowedEntity> followedMap = loadFollowedMap(result.matchIds);

                // One-element arrays let the anonymous callbacks, which can only capture
                // effectively final locals, hand their maps back to this method.
                final HashMap[] staticInfoMap = new HashMap[1];
                final HashMap[] extendsEntityMap = new HashMap[1];

                // 使用异步加载并等待
                final CountDownLatch latch = new CountDownLatch(2);

                // Both callbacks count the latch down on success and on error, so it reaches zero
                // either way. On error the matching array slot stays null.
                StaticInfoRepository.queryByMatchIds(result.matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchStaticInfoEntity>>() {
                    @Override
                    public void onSuccess(HashMap<Integer, MatchStaticInfoEntity> resultMap) {
                        staticInfoMap[0] = resultMap;
                        latch.countDown();
                    }

                    @Override
                    public void onError(Exception error) {
                        latch.countDown();
                    }
                });

                MatchExtendsRepository.queryByMatchIds(result.matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
                    @Override
                    public void onSuccess(HashMap<Integer, MatchExtendsEntity> resultMap) {
                        extendsEntityMap[0] = resultMap;
                        latch.countDown();
                    }

                    @Override
                    public void onError(Exception error) {
                        latch.countDown();
                    }
                });

                // After a timeout, processing goes on with whichever maps have arrived. A null map
                // makes collectStartedMatches skip that merge.
                boolean awaitSuccess = latch.await(3, TimeUnit.SECONDS);
                if (!awaitSuccess) {
                    Logan.warn("scorelist--> Timeout while waiting for async data.");
                }

                Logan.info("scorelist--> MatchScheduleTodayResponse, apply query");

                if(this.refresh) {
                    // Runs after the queries and before any group is collected.
                    MatchListItemRepository.resetListItems(this.listType, true);
                }

                // 3. 数据处理阶段：使用获取的数据进行数据处理
                if (result.getFinished() != null) {
                    // The returned list is dropped, so any match moved out of the finished group
                    // is not placed in another group.
                    collectStartedMatches(result.getFinished().getMatches(), followedMap, staticInfoMap[0], extendsEntityMap[0], refresh);
                }

                MathScheduleTodayResponseItem uncommingResponse = result.getUncoming();
                List<MatchScheduleListItemBean> uncomingMatchs = null;
                if (uncommingResponse != null) {
                    // Overdue matches are moved out of uncoming, and its count drops by that
                    // number. For example, a count of 10 with 3 matches moved becomes 7.
                    uncomingMatchs = collectStartedMatches(uncommingResponse.getMatches(), followedMap, staticInfoMap[0], extendsEntityMap[0], refresh);
                    uncommingResponse.setCount(uncommingResponse.getCount() - uncomingMatchs.size());
                }

                MathScheduleTodayResponseItem goingResponse = result.getGoing();
                if (goingResponse != null) {
                    // collectStartedMatches has already removed these from the going list. Adding
                    // them back puts them at the end of the same list, now with status 2.
                    List<MatchScheduleListItemBean> goingStarted = collectStartedMatches(goingResponse.getMatches(), followedMap, staticInfoMap[0], extendsEntityMap[0], refresh);
                    if (!goingStarted.isEmpty()) {
                        goingResponse.getMatches().addAll(goingStarted);
                    }

                    if (uncomingMatchs != null) {
                        // The matches taken from uncoming are appended to going, and its count
                        // rises by the same amount. For example, a count of 5 plus 3 moved matches
                        // becomes 8.
                        goingResponse.setCount(goingResponse.getCount() + uncomingMatchs.size());
                        goingResponse.getMatches().addAll(uncomingMatchs);
                    }
                }

                if (result.getUnknown() != null) {
                    // As with going, started matches are re-appended to the end of the unknown
                    // list.
                    List<MatchScheduleListItemBean> unknownStarted = collectStartedMatches(result.getUnknown().getMatches(), followedMap, staticInfoMap[0], extendsEntityMap[0], refresh);
                    if (!unknownStarted.isEmpty()) {
                        result.getUnknown().getMatches().addAll(unknownStarted);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logan.info("scorelist--> MatchListResponseFunction, e=" + e);
        }finally {
            // 查询完毕后，把标识符置为false。
            if (1 == listType) {

                // Runs in finally so that the flag is cleared even when processing threw.
                FootballPushManager.getInstance().needInit = false;
            }
        }


        if(result == null) {
            result = new MatchScheduleTodayResponse();
            result.setEmpty(true);
        }

        // 这个要放在result的判空下面，避免出现空指针的问题
        if(!result.hasData()) {
            result.setEmpty(true);
        }

        Logan.info("scorelist--> MatchScheduleTodayResponse, apply end ");
        return result;
    }


    /**
     * Handles each match in order. It corrects the scores, sets the focus flag, marks the match
     * started if its time has passed while its status is 1, merges stored static and extends data,
     * and applies the sport-specific fixes. For sport type 1 it adds the match to
     * FootballPushManager or removes it. Finally it forwards the match to DispatchPushEvent when
     * that event tracks it. Started matches are removed from the input list and returned. Null or
     * empty input gives a new empty list.
     */
    public static List<MatchScheduleListItemBean> collectStartedMatches(List<MatchScheduleListItemBean> matches,
                                                                           HashMap<Integer, FollowedEntity> followEntities, HashMap<Integer, MatchStaticInfoEntity> staticInfoMaps, HashMap<Integer, MatchExtendsEntity> extendsEntityMaps, boolean isRefresh) {
        List<MatchScheduleListItemBean> startedMatches = new ArrayList();

        if (matches == null || matches.isEmpty()) {
            return startedMatches;
        }

        // Read once, so every match in the list is compared against the same instant.
        long current = System.currentTimeMillis();

        Iterator<MatchScheduleListItemBean> iterator = matches.iterator();
        while (iterator.hasNext()) {
            MatchScheduleListItemBean match = iterator.next();

            syncTeamScores(match);

            // loadFollowedMap returns null when nothing is followed or the query fails or times
            // out. In those cases focus keeps the value the parser set.
            if(followEntities != null) {
                FollowedEntity followedEntity = followEntities.get(match.getMatchId());
                if(followedEntity != null) {
                    match.setFocus(1);
                }else{
                    match.setFocus(0);
                }
            }

            // For example, a match whose time is one minute in the past with status 1 becomes
            // status 2 and is collected. A match with any other status is left alone.
            if(match.getMatchTime() < current && match.getStatus() == 1) {
                match.setStatus(2);
                // The first-period status code depends on the sport type.
                match.setStatusCode(ConstantStatusCode.getFirstPeriodStatus(match.getSportType()));
                startedMatches.add(match);
            }

            // 合并静态数据
            if (staticInfoMaps != null) {
                MatchStaticInfoEntity matchStaticInfoEntity = staticInfoMaps.get(match.matchId);
                if (matchStaticInfoEntity != null) {
                    MergeDataUtil.mergeStaticInfoEntity(matchStaticInfoEntity, match);

                }
            }

            // 合并扩展数据
            if (extendsEntityMaps != null) {
                MatchExtendsEntity matchExtendsEntity = extendsEntityMaps.get(match.matchId);
                if (matchExtendsEntity != null) {
                    MergeDataUtil.mergeExtendsEntity(matchExtendsEntity, match);
                }
            }
            if (match.getSportType() ==1) {
                com.mitebex.mobile1.score.ui.match.scorelist.vm.ScoreListUtil.fixFootballMatch(match);
                // 将当前列表赛事数据加入到 push 刷新管理器
                FootballPushManager.getInstance().addTask(match, FootballPushManager.getInstance().needInit);
                // 赛事结束或取消时，从 push 刷新管理器移除
                boolean isFinished = match.isFinished();
                // A match counts as cancelled only when it is abnormal and scored 0-0. An abnormal
                // match with goals is not removed here.
                boolean isCancel = (match.isAbnormal() && match.hostTeamScore == 0 && match.guestTeamScore == 0);
                if (isFinished || isCancel) {
                    // Runs after addTask, so a finished match is added and then removed within the
                    // same pass.
                    FootballPushManager.getInstance().removeMatch(match.matchId);
                }

            } else if (match.getSportType() ==2) {
                ScoreListUtil.fixBasketballScore(match);
                ScoreListUtil.fixBasketballPeriod(match);
            } else if (match.getSportType() ==5) {
                ScoreListUtil.fixTypeFiveMatch(match);
            } else if (match.getSportType() ==3) {
                ScoreListUtil.fixTypeThreeMatch(match);
            }

            // Runs after the merges and fixes, so the dispatcher receives the corrected match.
            if(DispatchPushEvent.isMatches(match.getSportType(), match.getMatchId())) {
                // 将该赛事数据交给推送事件分发处理
                DispatchPushEvent.proxyDispatchPushEvent(match);
            }

        }

        if(!matches.isEmpty() && !startedMatches.isEmpty()) {
            // Removal happens once, after iteration, so the iterator is never disturbed by a
            // change to the list.
            matches.removeAll(startedMatches);
        }

        return startedMatches;
    }

    /**
     * <h3>校正两队比分</h3>
     * <p>sportType 为 2 时，用阶段比分与实时比分中的较大值校正两队比分。</p>
     *
     * @param match 赛事
     */
    static void syncTeamScores(final MatchScheduleListItemBean match) {
        // Sets guestTeamScore and then hostTeamScore, each through pickTeamScore. Other sport
        // types are untouched.
        if (match.sportType == 2) {
            match.guestTeamScore = pickTeamScore(false, match);
            match.hostTeamScore = pickTeamScore(true, match);
        }
    }

    /**
     * 加载关注赛事映射：登录用户按 uid 查询；游客按设备 id 查询。
     */
    private HashMap<Integer, FollowedEntity> loadFollowedMap(final ArrayList<Integer> matchIds) {
        // A non-null user info counts as logged in. A logged-in user is queried by uid, and a
        // guest by device id.
        final boolean isLoggedIn = LoginManager.getUserInfo() != null;
        final String uid = isLoggedIn ? BaseHttpApi.getUidStr() : null;
        final String deviceId = isLoggedIn ? null : BaseHttpApi.getDeviceId();

        // A one-element box that the callbacks fill. It stays null unless a non-empty map arrives.
        final HashMap<Integer, FollowedEntity>[] box = new HashMap[]{null};
        final CountDownLatch latch = new CountDownLatch(1);

        if (!TextUtils.isEmpty(uid)) {
            FollowedRepository.queryByUid(matchIds, uid,
                    new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, FollowedEntity> map) {
                    // An empty map is treated like an error, so the method returns null rather
                    // than an empty map.
                    if (map != null && map.size() > 0) {
                        box[0] = map;
                    }
                    latch.countDown();
                }
                @Override
                public void onError(Exception e) {
                    latch.countDown();
                }
            });
        } else {
            FollowedRepository.queryByDeviceId(matchIds, deviceId,
                    new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, FollowedEntity> map) {
                    if (map != null && map.size() > 0) {
                        box[0] = map;
                    }
                    latch.countDown();
                }
                @Override
                public void onError(Exception e) {
                    latch.countDown();
                }
            });
        }

        try {
            // The boolean result of await is ignored. After a timeout or an interrupt, whatever
            // the box holds is returned, which is usually null.
            latch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return box[0];
    }

    /**
     * <h3>选取某侧阶段实时值</h3>
     * <p>取接口阶段分与实时分中的较大值。</p>
     *
     * @param host 是否主队
     * @param match 赛事
     * @return {@code int}
     */
    static int pickTeamScore(final boolean host, final MatchScheduleListItemBean match) {
        // Stays 0 when the match has no period or no current period score.
        int score = 0;

        if(match != null && match.period != null && match.period.getCurrent() != null) {
            MatchScheduleTodayPeriodItemScoreBean currentPeriod = match.period.getCurrent();
            score = host ? currentPeriod.getTeam1() : currentPeriod.getTeam2();
        }

        // A null match gives 0 for both the period score and the core score, so the result is 0.
        int coreScore = match == null ? 0 : (host ? match.hostTeamScore : match.guestTeamScore);

        // For example, a current period team1 of 25 against a hostTeamScore of 23 gives 25. With
        // no period data, the result is the existing score.
        return score >= coreScore ? score : coreScore;
    }
}
