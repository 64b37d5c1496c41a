/*
 * A view model that loads tournament library groups, the user's followed tournaments and keyword
 * search results through MatchHttpApi, and publishes each outcome to its LiveData fields as a
 * LiveDataResult holding data or an error code with a fallback message. It keeps its own copy of
 * the followed list in libs, built by a Gson round-trip on a worker thread, so later edits to the
 * list passed in do not reach the cached objects. isLibListChanged compares a new order against
 * that cache, saveLibOrder serializes a reordered list off the main thread and then submits it,
 * and syncFollowState copies follow flags from a followed list into freshly loaded groups.
 */
package com.mitebex.mobile1.baselib.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.MatchLib;
import com.mitebex.mobile1.baselib.entity.MatchLibGroup;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.baserx.OnRxSubListener;
import com.mitebex.mobile1.common.baserx.RxScheduler;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MatchLibVM extends BaseViewModel {
    /**
     * Seven entries, indexed by continentIndex in loadGroups; an index outside 0..6 sends an empty
     * continent name instead.
     */
    private static String[] continentNames = {"国际", "欧洲", "亚洲", "南美洲", "北美洲", "非洲", "大洋洲"};
    /**
     * Matched case-insensitively by isKnownLeague.
     */
    private static String[] leagueNames = {"英超", "西甲", "德甲", "法甲", "意甲", "NBA", "CBA"};

    public MatchLibVM(@NonNull Application application) {
        super(application);

    }

    private MatchHttpApi api = new MatchHttpApi();


    /**
     * Written by both loadFollowedLibs and refreshLibs, so an observer gets the fresh server list
     * and later republished copies of the cache on the same stream.
     */
    public MutableLiveData<LiveDataResult<List<MatchLib>>> followedLibs = new MutableLiveData();

    /**
     * Carries a plain list with no error state; a failed or empty search both arrive as an empty
     * list.
     */
    public MutableLiveData<List<MatchLib>> searchResults = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<String>> sortResult = new MutableLiveData<>();

    /**
     * Shared by loadGroups and loadGroupsSynced, so an observer cannot tell which request produced
     * a given value.
     */
    public MutableLiveData<LiveDataResult<List<MatchLibGroup>>> groupsResult = new MutableLiveData();

    /**
     * Replaced only through setLibs on the main-thread callback of a copy; isLibListChanged turns
     * a null value into an empty list.
     */
    private List<MatchLib> libs = new ArrayList<>();


    /**
     * For each group item, takes the first entry in libs with a positive tournament id equal to
     * the item's id and copies its follow flag onto the item; an item with no match is set
     * unfollowed. Returns false at once for null or empty groups, and a null libs counts as empty,
     * which unfollows every item. Example: an item with id 42 that is followed, with no 42 in
     * libs, is set unfollowed and the result is true.
     */
    public boolean syncFollowState(List<MatchLibGroup> groups, List<MatchLib> libs) {
        if (groups == null || groups.isEmpty()) {
            return false;
        }
        libs = DefaultV.orEmptyList(libs);
        boolean stateChanged = false;
        for (MatchLibGroup group : groups) {
            if (group == null) {
                continue;
            }
            // Esport groups carry the follow flag on the group itself and are matched by group.id;
            // their item lists are not examined.
            if (group.isESport) {
                MatchLib matchedLib = null;
                for (MatchLib matchLib : libs) {
                    if (matchLib == null || matchLib.getTournamentId() <= 0 || group.id != matchLib.getTournamentId()) {
                        continue;
                    }
                    matchedLib = matchLib;
                    break;
                }
                if (matchedLib == null || matchedLib.isFollow() != group.isFollow()) {
                    // The group keeps its flag as an int, 1 for followed and 0 otherwise.
                    group.isFollow = (matchedLib != null && matchedLib.isFollow()) ? 1 : 0;
                    stateChanged = true;
                }
                continue;
            }
            List<MatchLib> list = group.getList();
            if (list == null || list.isEmpty()) {
                continue;
            }
            for (MatchLib srcLib : list) {
                if (srcLib == null) {
                    continue;
                }
                MatchLib matchedLib = null;
                for (MatchLib lib : libs) {
                    if (lib == null || lib.getTournamentId() <= 0 || lib.getTournamentId() != srcLib.getTournamentId()) {
                        continue;
                    }
                    matchedLib = lib;
                    break;
                }
                // An unmatched item is written and counted as a change even if it was already
                // unfollowed, so the result is true whenever any item lacks a match.
                if (matchedLib == null || matchedLib.isFollow() != srcLib.isFollow()) {
                    srcLib.setFollow(matchedLib != null && matchedLib.isFollow());
                    stateChanged = true;
                }
            }
        }
        return stateChanged;
    }

    /**
     * Returns the position of the first non-null entry with the given id, or -1; an id of 0
     * returns -1 straight away, so entries with id 0 are never found. The list must not be null.
     */
    public int indexOfTournament(List<MatchLib> list, long tournamentId) {
        if (tournamentId == 0) {
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            MatchLib bean = list.get(i);
            if (bean != null && tournamentId == bean.getTournamentId()) {
                return i;
            }
        }
        return -1;
    }

    private void submitSort(String userId, JSONArray jsonArray) {
        // The view model is passed both as the result target and as the lifecycle scope of the
        // request.
        ScopeCallback<String> callback = new SortResultCallback(this, this);
        api.saveTournamentSet(userId, jsonArray, callback);
    }

    /**
     * 异步复制集合
     */
    private void copyLibsAsync(List<MatchLib> src, OnRxMainListener<List<MatchLib>> callback) {
        RxScheduler.execute(new OnRxSubListener<List<MatchLib>>() {

            @Override
            public List<MatchLib> onSubThread() {
                // Stays an empty list if serialization throws, and orEmptyList covers a null
                // result from fromJson (as for a null source), so the callback receives an empty
                // list rather than null; only fields that Gson serializes survive the copy.
                List<MatchLib> libs = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    libs = gson.fromJson(gson.toJson(src), new TypeToken<List<MatchLib>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return DefaultV.orEmptyList(libs);
            }
        }, callback);
    }

    private void setLibs(List<MatchLib> libs) {
        this.libs = libs;
    }

    private String getUserId() {

        // Uses the logged-in uid as text, falling back to the device id when there is no user or
        // the uid is missing.
        String userId = "";
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            userId = userInfo.getUid() + "";
        }
        if (TextUtils.isEmpty(userId)) {
            userId = AppUtils.getDeviceId();
        }

        return DefaultV.orEmpty(userId);
    }

    public boolean isKnownLeague(String league) {

        for (int i = 0; i < leagueNames.length; i++) {
            // A null league never matches, so the method returns false for it.
            if (leagueNames[i].equalsIgnoreCase(league)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 加载赛库分组列表
     */

    public void loadGroups(int loadPage, int continentIndex) {

        String continentName = "";

        if (continentNames.length > continentIndex && continentIndex >= 0) {

            continentName = continentNames[continentIndex];
        }
        // The page is sent as loadPage + 1 in text, so a zero-based page 0 goes out as "1".
        api.getMatchLibGroups(continentName, (loadPage + 1) + "", new ScopeCallback<List<MatchLibGroup>>(this) {


            @Override
            public void onFailed(int i, String msg) {
                LiveDataResult<List<MatchLibGroup>> result = new LiveDataResult<>();
                // An empty server message is replaced by a fixed network-error text.
                result.setError(i, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                groupsResult.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchLibGroup> data) {
                if (data != null) {
                    LiveDataResult<List<MatchLibGroup>> result = new LiveDataResult<>();
                    result.setData(data);
                    groupsResult.setValue(result);
                } else {
                    // A null body is reported as a failure with code -1 and an empty message,
                    // which then receives the fallback text.
                    onFailed(-1, "");
                }

            }
        });
    }

    public void loadFollowedLibs() {
        String userId = getUserId();

        api.fetchUserTournaments(userId, new ScopeCallback<List<MatchLib>>(this) {
            @Override
            public void onFailed(int i, String msg) {
                LiveDataResult<List<MatchLib>> result = new LiveDataResult<>();
                result.setError(i, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                followedLibs.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchLib> data) {
                if (data != null) {

                    // Each non-null entry is marked followed before caching and publishing.
                    for (int i = 0; i < data.size(); i++) {
                        MatchLib bean = data.get(i);

                        if (bean != null) {
                            bean.setFollow(true);
                        }
                    }

                    // The cache is updated asynchronously, so libs still holds the previous list
                    // at the moment followedLibs is set below.
                    updateLibs(data);

                    LiveDataResult<List<MatchLib>> result = new LiveDataResult<>();
                    result.setData(data);
                    followedLibs.setValue(result);

                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    public void searchLibs(String kw) {

        api.fetchRecentTournaments(kw, new ScopeCallback<List<MatchLib>>(this) {
            @Override
            public void onFailed(int i, String msg) {
                // Failures publish an empty list and drop the error code and message.
                searchResults.setValue(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<MatchLib> data) {

                if (data != null) {
                    searchResults.setValue(data);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    /**
     * 异步复制当前缓存的列表并重新发布
     */
    public void refreshLibs() {


        // Publishes a fresh copy, so observers never hold the cached objects themselves.
        copyLibsAsync(libs, new OnRxMainListener<List<MatchLib>>() {
            @Override
            public void onMainThread(@NonNull List<MatchLib> data) {

                LiveDataResult<List<MatchLib>> result = new LiveDataResult<>();
                result.setData(DefaultV.orEmptyList(data));
                followedLibs.setValue(result);
            }
        });
    }

    public void updateLibs(List<MatchLib> libs) {

        copyLibsAsync(libs, new OnRxMainListener<List<MatchLib>>() {
            @Override
            public void onMainThread(@NonNull List<MatchLib> data) {

                // Runs on the main thread after the copy; code reading libs right after updateLibs
                // returns still sees the old list.
                setLibs(data);


            }
        });
    }

    public void loadGroupsSynced(int loadPage, List<MatchLib> source) {

        // Unlike loadGroups, the page is passed unchanged and the continent name is empty; source
        // is read when the response arrives, not when this is called.
        api.fetchMatchLibGroups(loadPage, "", new ScopeCallback<List<MatchLibGroup>>(this) {


            @Override
            public void onFailed(int i, String msg) {
                LiveDataResult<List<MatchLibGroup>> result = new LiveDataResult<>();
                result.setError(i, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                groupsResult.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchLibGroup> data) {
                if (data != null) {

                    //用传入的列表同步各分组的关注状态
                    LiveDataResult<List<MatchLibGroup>> result = new LiveDataResult<>();
                    int size = data.size();
                    // An empty response skips the sync; syncFollowState would return false for it
                    // anyway.
                    if (size > 0) {
                        syncFollowState(data, source);
                    }
                    result.setData(data);
                    groupsResult.setValue(result);

                } else {
                    onFailed(-1, "");
                }

            }
        });
    }


    /**
     * 判断两个列表的排列是否发生变化
     */
    public boolean isLibListChanged(List<MatchLib> recentLibs) {
        // Compares only the count and the tournament ids position by position, skipping any
        // position where either entry is null. Example: old ids [3,5] against new [5,3] is true at
        // index 0, while new [3,null] is false. A null cache is replaced by an empty list here as
        // a side effect.
        recentLibs = DefaultV.orEmptyList(recentLibs);
        libs = DefaultV.orEmptyList(libs);
        List<MatchLib> oldLibs = libs;

        int size = recentLibs.size();
        if (size != oldLibs.size()) {
            return true;
        }

        for (int i = 0; i < size; i++) {
            MatchLib recentLib = recentLibs.get(i);
            MatchLib oldLib = oldLibs.get(i);
            if (recentLib != null && oldLib != null) {
                if (recentLib.getTournamentId() != oldLib.getTournamentId()) {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * 保存用户调整的赛库排序方式
     */
    public void saveLibOrder(List<MatchLib> dataList) {
        // Read on the calling thread, before the background work starts, and reused for the
        // submit.
        String userId = getUserId();
        RxScheduler.execute(new OnRxSubListener<JSONArray>() {

            @Override
            public JSONArray onSubThread() {
                JSONArray jSONArray = null;
                try {
                    for (int i = 0; i < dataList.size(); i++) {
                        MatchLib lib = dataList.get(i);
                        if (lib != null) {
                            lib.setUserId(userId);
                            // The caller's own objects are changed: each non-null entry gets the
                            // user id and its list position as sort number, so [A,B,C] becomes 0,
                            // 1, 2.
                            lib.setSortNum(i);

                        }
                    }
                    // Fields marked protected are left out of the JSON sent to the server.
                    Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create();
                    String json = gson.toJson(dataList);

                    jSONArray = new JSONArray(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return jSONArray;
            }
        }, new OnRxMainListener<JSONArray>() {


            @Override
            public void onMainThread(@NonNull JSONArray data) {
                // Runs on the main thread and submits the array with the user id captured earlier.
                submitSort(userId, data);
            }
        });


    }
}
