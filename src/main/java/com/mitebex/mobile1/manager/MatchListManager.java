/*
 * A singleton holding list state shared across match screens: the followed matches and two
 * hot-style flags. init requests the follows endpoint on an IO thread. On the main thread it then
 * flattens the going, upcoming and finished groups into one list that replaces the old one, and
 * errors go to MatchListErrorHandler. getCollectionList filters that list by match type on each
 * call.
 */
package com.mitebex.mobile1.manager;

import android.util.Log;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.data.MatchItem;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.match.constant.MatchHttpConstant;
import com.mitebex.mobile1.match.model.MatchRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * 赛事列表共用的状态：用户关注的比赛（启动主页时拉取，按比赛类型取），以及足球、篮球列表是否用热门样式。
 */
public class MatchListManager {
    private static final String TAG = "MatchListManager";

    private static volatile MatchListManager instance;

    /** 足球列表是否用热门样式（筛选模式 4） */
    public volatile boolean footballHotEnabled;
    /** 篮球列表是否用热门样式（筛选模式 4） */
    public volatile boolean basketballHotEnabled;

    /** 关注的比赛 */
    private volatile List<MatchItem> collections = Collections.emptyList();

    private MatchListManager() {
    }

    public static MatchListManager getInstance() {
        if (instance == null) {
            synchronized (MatchListManager.class) {
                if (instance == null) {
                    instance = new MatchListManager();
                }
            }
        }
        return instance;
    }

    /** 拉取关注的比赛 */
    public void init() {
        new BaseHttpApi().getApi(RxHttp.get(MatchHttpConstant.withBaseUrl(MatchHttpConstant.matchFollowsUrl)))
                .asResponse(MatchRes.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFollowsLoaded, new MatchListErrorHandler());
    }

    private void onFollowsLoaded(MatchRes res) {
        // The order is going, then upcoming, then finished. A null group is skipped, and a null
        // response gives an empty list.
        List<MatchItem> list = new ArrayList<>();
        if (res != null) {
            if (res.getGoing() != null) {
                list.addAll(res.getGoing());
            }
            if (res.getUncoming() != null) {
                list.addAll(res.getUncoming());
            }
            if (res.getFinish() != null) {
                list.addAll(res.getFinish());
            }
        }
        collections = list;
    }

    /** 拉取关注列表失败：记日志 */
    public static void reportError(ErrorInfo errorInfo) {
        Log.w(TAG, "load follows failed: " + errorInfo.getErrorCode() + " " + errorInfo.getErrorMsg());
    }

    /**
     * 某类比赛里关注的比赛
     *
     * @param matchType 比赛类型（MatchEnum 的 code），电竞（E_SPORT）取全部
     */
    public List<MatchItem> getCollectionList(int matchType) {
        // A fresh list is built on each call, so callers may modify it. Example: for followed
        // matches of types A, A and B, asking for A gives 2 and asking for E_SPORT gives all 3.
        List<MatchItem> result = new ArrayList<>();
        for (MatchItem item : collections) {
            if (matchType == MatchEnum.E_SPORT.code || item.getMatchType() == matchType) {
                result.add(item);
            }
        }
        return result;
    }

    /** 某类比赛里关注的比赛数 */
    public int getCollectionCount(int matchType) {
        // Builds the filtered list only to count it.
        return getCollectionList(matchType).size();
    }
}
