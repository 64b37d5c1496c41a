/*
 * Turns the raw schedule string of the hot-matches request into a HotMatchResponse, and is used as
 * an RxJava map step. It parses the string, then runs three database lookups one after another:
 * followed matches (by user id or device id), static match info and extends data. Each lookup is
 * asynchronous, and the thread waits on it before the next one starts. Each status group
 * (finished, upcoming, going, unknown) then goes through
 * MatchListResponseFunction.collectStartedMatches with those three maps. The groups are flattened
 * into response.matches in that order, with upcoming matches returned by the call listed under the
 * going group.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.response.HotMatchResponse;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.baselib.data.response.MathScheduleTodayResponseItem;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;
import com.mitebex.mobile1.baselib.entity.MatchExtendsEntity;
import com.mitebex.mobile1.baselib.entity.MatchStaticInfoEntity;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.repository.MatchExtendsRepository;
import com.mitebex.mobile1.baselib.repository.StaticInfoRepository;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.score.ui.match.parser.StringStreamParser;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HotMatchResponseFunction implements Function<String, HotMatchResponse> {
    @Override
    public HotMatchResponse apply(@NonNull String s) throws Exception {
        Logan.log("hot--> response--apply HotMatchResponse start");
        MatchScheduleTodayResponse temp = null;

        // A null or empty string skips parsing, so temp stays null and the empty response below is
        // returned.
        if (!TextUtils.isEmpty(s)) {
            StringStreamParser parser = new StringStreamParser(s);
            temp = parser.parse();
        }
        // The empty response still gets a non-null matches list, so callers can iterate it;
        // matchIds is left unset.
        if (temp == null) {
            HotMatchResponse empty = new HotMatchResponse();
            empty.matches = new ArrayList<>();
            return empty;
        }
        Logan.log("hot--> response--apply HotMatchResponse json");

        HotMatchResponse response = new HotMatchResponse();
        response.matchIds = temp.matchIds;
        response.matches = new ArrayList<>();
        response.matchIds = temp.matchIds;

        // Only one of the two is filled: a logged-in user gets the uid, anyone else gets the
        // device id. The follow query below picks its branch by whether uid is empty.
        String uid = null;
        String deviceId = null;
        if (LoginManager.getUserInfo() != null) {
            uid = BaseHttpApi.getUidStr();
        } else {
            deviceId = BaseHttpApi.getDeviceId();
        }

        // The database lookups answer asynchronously; each latch blocks until its callback has run.
        final HashMap[] followedSet = {null};
        // followedSet stays null when the query fails or finds nothing. The one-element array lets
        // the anonymous callback write back to a local that must be effectively final.
        final CountDownLatch followdsLatch = new CountDownLatch(1);
        if (!TextUtils.isEmpty(uid)) {
            FollowedRepository.queryByUid(temp.matchIds, uid, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, FollowedEntity> result) {
                    if (result != null && result.size() > 0) {
                        followedSet[0] = result;
                    }
                    followdsLatch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    followdsLatch.countDown();
                }
            });
        } else {
            FollowedRepository.queryByDeviceId(temp.matchIds, deviceId, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, FollowedEntity> result) {
                    if (result != null && result.size() > 0) {
                        followedSet[0] = result;
                    }
                    followdsLatch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    followdsLatch.countDown();
                }
            });
        }
        // This wait has no timeout, so the follow lookup always finishes before static info is
        // queried.
        followdsLatch.await();

        // Unlike the other two holders, this one starts as an empty map and is reset to one on
        // error, so collectStartedMatches never gets a null static-info map.
        final HashMap[] staticInfoMap = {new HashMap<>()};
        final CountDownLatch staticLatch = new CountDownLatch(1);
        StaticInfoRepository.queryByMatchIds(temp.matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchStaticInfoEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchStaticInfoEntity> result) {
                if (result != null && !result.isEmpty()) {
                    staticInfoMap[0] = result;
                }
                staticLatch.countDown();
            }

            @Override
            public void onError(Exception e) {
                staticInfoMap[0] = new HashMap<Integer, MatchStaticInfoEntity>();
                staticLatch.countDown();
            }
        });
        staticLatch.await();

        // extendsMap stays null on error and holds whatever onSuccess receives, null included.
        final HashMap[] extendsMap = {null};
        final CountDownLatch extendsLatch = new CountDownLatch(1);
        MatchExtendsRepository.queryByMatchIds(temp.matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> result) {
                extendsMap[0] = result;
                extendsLatch.countDown();
            }

            @Override
            public void onError(Exception e) {
                extendsLatch.countDown();
            }
        });
        // Only this wait is bounded. After two seconds the code goes on whether or not the
        // callback has run, and the result of await is ignored, so extendsMap[0] may still be null
        // below.
        extendsLatch.await(2, TimeUnit.SECONDS);

        MatchScheduleListItemBean tempMatch = null;
        // The list returned for the finished group is not used. Only finished.matches, as it
        // stands after the call, is copied into the response.
        if (temp.getFinished() != null) {
            MatchListResponseFunction.collectStartedMatches(temp.getFinished().getMatches(), followedSet[0], staticInfoMap[0], extendsMap[0], true);

            if (temp.getFinished().matches != null) {
                for (int i = 0; i < temp.getFinished().matches.size(); i++) {
                    tempMatch = temp.getFinished().matches.get(i);
                    response.matches.add(response.buildHotMatchScoreBean(tempMatch));
                }
            }
        }

        List<MatchScheduleListItemBean> continueMatches = null;
        MathScheduleTodayResponseItem itemUncoming = temp.getUncoming();
        if (null != itemUncoming && null != itemUncoming.matches && itemUncoming.matches.size() > 0) {
            // The upcoming count drops by the number of matches returned. For example, 10 upcoming
            // with 3 returned gives a count of 7. The returned matches are listed with the going
            // group below, not here.
            continueMatches = MatchListResponseFunction.collectStartedMatches(itemUncoming.getMatches(), followedSet[0], staticInfoMap[0],
                    extendsMap[0], true);
            itemUncoming.setCount(itemUncoming.getCount() - continueMatches.size());

            for (int i = 0; i < itemUncoming.matches.size(); i++) {
                tempMatch = itemUncoming.matches.get(i);
                response.matches.add(response.buildHotMatchScoreBean(tempMatch));
            }
        }

        MathScheduleTodayResponseItem itemGoing = temp.getGoing();
        if (null != itemGoing && null != itemGoing.matches && itemGoing.matches.size() > 0) {

            List<MatchScheduleListItemBean> goingStarted = MatchListResponseFunction.collectStartedMatches(itemGoing.getMatches(), followedSet[0], staticInfoMap[0], extendsMap[0], true);
            // The going group's own returned matches are appended to its list without any change
            // to its count; only carried-over upcoming matches raise the count.
            itemGoing.getMatches().addAll(goingStarted);

            // Matches carried over from the upcoming group are counted and appended after the
            // going ones. When the going group has no matches they are added on their own below.
            if (continueMatches != null) {
                itemGoing.setCount(itemGoing.getCount() + continueMatches.size());
                itemGoing.getMatches().addAll(continueMatches);
            }

            for (int i = 0; i < itemGoing.matches.size(); i++) {
                tempMatch = itemGoing.matches.get(i);
                response.matches.add(response.buildHotMatchScoreBean(tempMatch));
            }
        } else if (continueMatches != null) {
            for (int i = 0; i < continueMatches.size(); i++) {
                tempMatch = continueMatches.get(i);
                response.matches.add(response.buildHotMatchScoreBean(tempMatch));
            }
        }

        MathScheduleTodayResponseItem itemUnknown = temp.getUnknown();
        // The unknown group is handled like the going group: its returned matches are appended to
        // its list, and the whole list is flattened last.
        if (null != itemUnknown && null != itemUnknown.matches && itemUnknown.matches.size() > 0) {
            List<MatchScheduleListItemBean> unknownStarted = MatchListResponseFunction.collectStartedMatches(itemUnknown.getMatches(), followedSet[0], staticInfoMap[0], extendsMap[0], true);
            itemUnknown.getMatches().addAll(unknownStarted);

            for (int i = 0; i < itemUnknown.matches.size(); i++) {
                tempMatch = itemUnknown.matches.get(i);
                response.matches.add(response.buildHotMatchScoreBean(tempMatch));
            }
        }
        Logan.log("hot--> response--apply HotMatchResponse end");

        return response;
    }
}
