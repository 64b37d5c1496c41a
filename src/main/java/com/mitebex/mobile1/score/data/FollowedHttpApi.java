/*
 * Builds the follow-related requests: mission data, the followed match list, and following or
 * unfollowing a match. Every URL is getBaseUrl() plus a path constant, passed through getApi. Two
 * calls are tied to the callback owner's lifecycle and deliver on the main thread, one delivers on
 * the main thread with no lifecycle tie, and one only logs. Follow and unfollow parse the whole
 * response envelope through envelope, so a non-200 code reaches the error handler.
 */
package com.mitebex.mobile1.score.data;

import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.data.bean.MissionBaseBean;
import com.rxjava.rxlife.RxLife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.lang.reflect.Type;
import java.util.List;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.exception.ParseException;

/**
 * 关注赛事接口。
 * 路径前缀来自隐藏字符串（这里为空），服务端按前缀之后的路径应答。
 */
public class FollowedHttpApi extends BaseHttpApi {

    private static final String TAG = "FollowedHttpApi";
    private static final Gson GSON = new Gson();

    /** 关注的比赛列表（FollowedVM 用 getBaseUrl() + MATCH_ATTENTION 直接请求） */
    public static final String MATCH_ATTENTION = StringChartEncrypt.url_qiu + "-score/app/followed/matchAttention";

    private static final String GET_MISSION_DATA_URL = StringChartEncrypt.url_qiu + "-score/app/followed/getMissionData";
    private static final String MATCH_ATTENTION_URL = StringChartEncrypt.url_qiu + "-score/app/followed/matchAttention";
    private static final String ADD_FOLLOWED4_USER_URL = StringChartEncrypt.url_qiu + "-score/app/followed/addFollowed4User";
    private static final String CANCEL_FOLLOWED4_USER_URL = StringChartEncrypt.url_qiu + "-score/app/followed/cancelFollowed4User";

    /** 调用方：MissionManager */
    public Disposable getMissionData(LifecycleCallback<MissionBaseBean> callback) {
        // RxLife.asOnMain ties the subscription to the owner's lifecycle and delivers on the main
        // thread; errors go to BaseApiErrorHandler wrapping the same callback.
        return getApi(RxHttp.get(getBaseUrl() + GET_MISSION_DATA_URL))
                .asResponse(MissionBaseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MatchPromptManager */
    public Disposable matchAttention(int type, int type2, boolean isCheck, ApiCallback<List<MatchScheduleListItemBean>> callback) {
        // Not tied to any lifecycle; only observeOn moves delivery to the main thread, so the
        // returned Disposable is the only way to stop it early.
        return getApi(RxHttp.postForm(getBaseUrl() + MATCH_ATTENTION_URL))
                .add("type", type)
                .add("type2", type2)
                .add("isCheck", isCheck)
                .asResponseList(MatchScheduleListItemBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：FollowedVM（第三个参数是联赛 id） */
    public Disposable addFollowed4User(int matchId, int sportType, String leagueId, LifecycleCallback<Response<List<String>>> callback) {
        // A custom parser keeps the whole Response (code, msg, data) rather than unwrapping data,
        // so FollowedVM gets the message on success too.
        return getApi(RxHttp.postForm(getBaseUrl() + ADD_FOLLOWED4_USER_URL))
                .add("matchId", matchId)
                .add("sportType", sportType)
                .add("leagueId", leagueId)
                .asParser(body -> FollowedHttpApi.<List<String>>envelope(body, new TypeToken<Response<List<String>>>() {}.getType()))
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：FollowedVM */
    public Disposable cancelFollowed4User(int matchId, int sportType, LifecycleCallback<Response<String>> callback) {
        // Same flow as addFollowed4User, but no league id is sent and the envelope's data is a
        // single string.
        return getApi(RxHttp.postForm(getBaseUrl() + CANCEL_FOLLOWED4_USER_URL))
                .add("matchId", matchId)
                .add("sportType", sportType)
                .asParser(body -> FollowedHttpApi.<String>envelope(body, new TypeToken<Response<String>>() {}.getType()))
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 整个信封交给调用方；code 不是 200 时走失败 */
    private static <T> Response<T> envelope(String body, Type type) throws ParseException {
        // Gson fills code, msg and data according to the type token built by the caller.
        Response<T> response = GSON.fromJson(body, type);
        // Gson gives null for an empty body, which becomes error code "-1".
        if (response == null) {
            throw new ParseException("-1", "数据解析失败");
        }
        // Any code other than 200 becomes a ParseException with that code and msg, e.g. 500 gives
        // "500", and the observable fails into BaseApiErrorHandler.
        if (response.getCode() != 200) {
            throw new ParseException(String.valueOf(response.getCode()), response.getMsg());
        }
        return response;
    }

    /** 调用方：InitDataManager */
    public Disposable matchAttention(int type, int type2, int matchStatus) {
        // The body is logged at debug level and failures as warnings; nothing reaches the caller
        // beyond the Disposable.
        return getApi(RxHttp.postForm(getBaseUrl() + MATCH_ATTENTION_URL))
                .add("type", type)
                .add("type2", type2)
                .add("matchStatus", matchStatus)
                .asString()
                .subscribe(data -> Log.d(TAG, "matchAttention: " + data), error -> Log.w(TAG, "matchAttention failed", error));
    }
}
