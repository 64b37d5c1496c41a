/*
 * A ViewModel for one match screen that issues match requests and publishes each outcome to its
 * own LiveDataWrap field. Every request follows the same path: build it with getRxHttp, run it on
 * an io scheduler, observe on the main thread, and pass success to a private on*Loaded method that
 * calls setData. Failures go to an error handler object built with this VM, which reaches the
 * private on*Failed method through the matching static dispatch*Error method. Every Disposable is
 * passed to onScopeStart.
 */
package com.mitebex.mobile1.common.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.baselib.constant.CommonHttpConstant;
import com.mitebex.mobile1.baselib.data.MatchSurvey;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonMatchVM extends BaseViewModel {
    /**
     * The %s is replaced by the match id. The base URL is prepended in loadReadFlag. The field is
     * public, static and not final, so any code can reassign the format for all instances.
     */
    public static String readUrlFormat = StringChartEncrypt.url_qiu + "-score/openai/matches/" + StringChartEncrypt.pts + "/%s/read";
    /**
     * Updated through setDataWithTag and setErrorWithTag, so each emission carries the
     * flash-refresh flag of the request that produced it.
     */
    public LiveDataWrap<MatchInfo> matchInfo = new LiveDataWrap<>();
    public LiveDataWrap<Integer> gameResult = new LiveDataWrap<>();
    public LiveDataWrap<MatchSurvey> survey = new LiveDataWrap<>();
    public LiveDataWrap<String> pointsResult = new LiveDataWrap<>();
    public LiveDataWrap<String> sizeResult = new LiveDataWrap<>();
    public LiveDataWrap<String> asianResult = new LiveDataWrap<>();
    public LiveDataWrap<String> followResult = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> readFlag = new LiveDataWrap<>();

    public CommonMatchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Unlike loadReadFlag, there is no empty check here, so a null or empty matchId is sent as the
     * parameter unchanged.
     */
    public void loadSurvey(String matchId) {
        Disposable disposable = getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + CommonHttpConstant.matchSurveyUrl))
                .add("matchId", matchId)
                .asResponse(MatchSurvey.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResp -> {
                    onSurveyLoaded(onResp);
                }, new CommonMatchErrorNotifier(this));
        onScopeStart(disposable);
    }

    public void loadReadFlag(String matchId) {
        // A null or empty id skips the request entirely, and readFlag gets no new value, neither
        // data nor error.
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        Disposable disposable = getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + String.format(readUrlFormat, matchId)))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResp -> {
                    onReadFlagLoaded(onResp);
                }, new CommonMatchErrorDelegate(this));
        onScopeStart(disposable);
    }

    /**
     * 关注 取消关注
     *
     * @param matchId
     * @param sportId
     * @param isFollow
     */
    public void submitFollow(String matchId, int sportId, boolean isFollow) {
        // isFollow only picks the endpoint, and the body is the same for both. This chain uses
        // Schedulers.io() directly instead of SchedulersUtils.io().
        Disposable disposable = getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + (isFollow ? CommonHttpConstant.followMatchUrl : CommonHttpConstant.unfollowMatchUrl)))
                .add("id", matchId)
                .add("sportId", sportId)
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResp -> {
                    onFollowLoaded(onResp);
                }, new CommonMatchErrorForwarder(this));
        onScopeStart(disposable);
    }

    /**
     * 提交竞猜结果
     */
    public void submitGameResult(String matchId, int resultType) {
        Disposable disposable = getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + CommonHttpConstant.matchGuessUrl))
                .add("matchId", matchId)
                .add("userId", LoginManager.getUid2())
                .add("type", resultType)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResp -> {
                    onGameResultLoaded(resultType, onResp);
                }, new CommonMatchErrorReporter(this));
        onScopeStart(disposable);
    }


    private void onGameResultLoaded(int resultType, String response) throws Exception {
        // The server response is ignored. Observers receive the resultType that was submitted, for
        // example 2 when type 2 was posted.
        gameResult.setData(resultType);
    }

    private void onGameResultFailed(ErrorInfo errorInfo) {
        gameResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onFollowLoaded(String response) {
        followResult.setData(response);
    }

    private void onFollowFailed(ErrorInfo errorInfo) {
        followResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onSurveyLoaded(MatchSurvey survey) {
        this.survey.setData(survey);
    }

    private void onSurveyFailed(ErrorInfo errorInfo) {
        survey.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onPointsLoaded(String matchId, String response) {
        // The response is discarded and the match id is published instead, so observers learn
        // which match succeeded, not what the server returned.
        pointsResult.setData(matchId);
    }

    private void onPointsFailed(ErrorInfo errorInfo) {
        pointsResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onSizeLoaded(String matchId, String response) {
        // Same as onPointsLoaded: publishes the match id and drops the response body.
        sizeResult.setData(matchId);
    }

    private void onSizeFailed(ErrorInfo errorInfo) {
        sizeResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onAsianLoaded(String response) {
        asianResult.setData(response);
    }

    private void onAsianFailed(ErrorInfo errorInfo) {
        asianResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onReadFlagLoaded(String response) {
        // Yields true only for a case-insensitive "true". Null or any other text yields false.
        // This is the only handler here that uses postData instead of setData.
        readFlag.postData("true".equalsIgnoreCase(response));
    }

    private void onReadFlagFailed(ErrorInfo errorInfo) {
        readFlag.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * @param game
     * @param matchId 比赛id
     */
    public void requestPoints(int game, String matchId) {
        Disposable disposable = getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + CommonHttpConstant.matchPointsUrl))
                .add("game", game)
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResp -> {
                    onPointsLoaded(matchId, onResp);
                }, new CommonMatchErrorRelay(this));
        onScopeStart(disposable);
    }

    /**
     * @param game
     * @param matchId 比赛id
     */
    public void requestSize(int game, String matchId) {
        Disposable disposable = getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + CommonHttpConstant.matchSizeUrl))
                .add("game", game)
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResp -> {
                    onSizeLoaded(matchId, onResp);
                }, new CommonMatchErrorHandler(this));
        onScopeStart(disposable);
    }

    public void requestAsian(int id, int sportId, boolean isFollowAsian) {
        // The id is an int here, while submitFollow sends a String id to the parallel endpoints.
        Disposable disposable = getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + (isFollowAsian ? CommonHttpConstant.followAsianUrl : CommonHttpConstant.unfollowAsianUrl)))
                .add("id", id)
                .add("sportId", sportId)
                .asParser(new ResponseParser<String>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResp -> {
                    onAsianLoaded(onResp);
                }, new CommonMatchErrorRouter(this));
        onScopeStart(disposable);
    }

    /**
     * 获取比赛(详细信息)
     *
     * @param matchId
     */
    public void loadMatchInfo(String matchId) {
        Logan.log("getMatchInfo", "matchId=" + matchId);
        // Always a normal load, so results are tagged with isFlashRefresh false.
        fetchMatchInfo(matchId, false);
    }

    /**
     * 获取比赛(详细信息)
     *
     * @param matchId
     */
    public void fetchMatchInfo(String matchId, boolean isFlashRefresh) {
        Disposable disposable = getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + CommonHttpConstant.matchInfoUrl))
                .add("matchId", matchId)
                .asParser(new ResponseParser<MatchInfo>() {})
                .map(new Function<MatchInfo, MatchInfo>() {

                    @Override
                    public MatchInfo apply(MatchInfo matchInfo) {

                        // Writes a shared static on the io thread for every successful parse,
                        // before the null check, so any code that reads LiveHttpApi.requestType
                        // sees 7 from this point.
                        LiveHttpApi.requestType = 7;
                        if (matchInfo == null) {
                            // RxJava 2 map must not return null, so an empty MatchInfo is emitted
                            // instead and observers always get an object.
                            return new MatchInfo();
                        }
                        if (matchInfo.getBattleIds() == null) {
                            // Guarantees observers a non-null battle id list that they can iterate
                            // without a check.
                            matchInfo.setBattleIds(new ArrayList<>());
                        }
                        matchInfo.getBattleIds();
                        return matchInfo;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchInfo -> {
                            onMatchInfoLoaded(isFlashRefresh, matchInfo);
                        }
                        , new FlaggedMatchErrorDelegate(this, isFlashRefresh));
        onScopeStart(disposable);
    }


    private void onMatchInfoLoaded(boolean isFlashRefresh, MatchInfo matchInfo1) {
        Logan.log("getMatchInfo", matchInfo1);
        if (matchInfo1 != null) {
            // Stores the flag on the object itself as well as on the LiveData tag, so code holding
            // only the MatchInfo can still tell a flash refresh from a full load.
            matchInfo1.setTimeRefresh(isFlashRefresh);
        }
        matchInfo.setDataWithTag(matchInfo1, isFlashRefresh);
    }

    private void onMatchInfoFailed(boolean isFlashRefresh, ErrorInfo errorInfo) {
        Logan.log("getMatchInfo", errorInfo);
        matchInfo.setErrorWithTag(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), isFlashRefresh);
    }

    /**
     * These static bridges let error handler classes outside this class invoke the private failure
     * handlers with a VM reference.
     */
    public static void dispatchFollowError(CommonMatchVM vm, ErrorInfo errorInfo) {
        vm.onFollowFailed(errorInfo);
    }

    public static void dispatchPointsError(CommonMatchVM vm, ErrorInfo errorInfo) {
        vm.onPointsFailed(errorInfo);
    }

    public static void dispatchAsianError(CommonMatchVM vm, ErrorInfo errorInfo) {
        vm.onAsianFailed(errorInfo);
    }

    public static void dispatchGameResultError(CommonMatchVM vm, ErrorInfo errorInfo) {
        vm.onGameResultFailed(errorInfo);
    }

    public static void dispatchSizeError(CommonMatchVM vm, ErrorInfo errorInfo) {
        vm.onSizeFailed(errorInfo);
    }

    public static void dispatchSurveyError(CommonMatchVM vm, ErrorInfo errorInfo) {
        vm.onSurveyFailed(errorInfo);
    }

    public static void dispatchReadFlagError(CommonMatchVM vm, ErrorInfo errorInfo) {
        vm.onReadFlagFailed(errorInfo);
    }

    public static void dispatchMatchInfoError(CommonMatchVM vm, boolean isFlashRefresh, ErrorInfo errorInfo) {
        vm.onMatchInfoFailed(isFlashRefresh, errorInfo);
    }
}
