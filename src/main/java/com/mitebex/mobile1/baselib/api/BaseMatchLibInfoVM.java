/*
 * Issues match HTTP requests through one MatchHttpApi and publishes each outcome as a
 * LiveDataResult on its own MutableLiveData. Two batch entry points, loadMatchLibData and
 * loadMatchPlanAndSurvey, each start three requests and set pendingRequests to 3. Every callback,
 * on success or failure, calls finishRequest before setting its LiveData. Subclasses supply
 * buildSeasonTeamItems and buildBarInfo, which turn raw season and bar statistics into display
 * items. Follow and unfollow calls go straight to the API with the caller's callback.
 */
package com.mitebex.mobile1.baselib.api;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.api.data.MatchLibInfo;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoBarStat;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.mitebex.mobile1.baselib.api.data.MatchPlanBean;
import com.mitebex.mobile1.baselib.api.data.SoccerSurveyDigital;
import com.mitebex.mobile1.baselib.api.data.SoccerSurveyInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.material.entity.BarInfo;

import java.util.List;

/**
 * 赛果/赛程库下方的tab 公用部分api请求，减少重复请求
 */
public abstract class BaseMatchLibInfoVM extends BaseViewModel {

    /**
     * The single API instance shared by every loader and by requestFollow.
     */
    protected final MatchHttpApi httpApi = new MatchHttpApi();
    /**
     * Each public LiveData receives one LiveDataResult per finished request, carrying either data
     * or an error code and message; a new wrapper object is created for each result.
     */
    public MutableLiveData<LiveDataResult<MatchLibInfo>> matchLibInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<List<BarInfo>>>> barInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>>> seasonTeamStatLiveData = new MutableLiveData<>();


    //统一判断是否重复请求，统一请求时设为请求接口的数量，每个请求结束时减一
    protected int pendingRequests = 0;

    /**
     * Both batch loaders share the single pendingRequests counter. While a match-lib batch has any
     * call outstanding, a plan/survey batch is refused, and the reverse.
     */
    public BaseMatchLibInfoVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The two survey LiveData fields are fed only through loadMatchPlanAndSurvey, because
     * loadSurveyDigital and loadSurveyInfo are private; matchPlanLiveData can also be filled by a
     * direct loadMatchPlan call.
     */
    public MutableLiveData<LiveDataResult<List<MatchPlanBean>>> matchPlanLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<SoccerSurveyDigital>> surveyDigitalLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<SoccerSurveyInfo>> surveyInfoLiveData = new MutableLiveData<>();

    /**
     * Subclass hook that receives a non-null stat object, since loadSeasonTeamStat substitutes an
     * empty MatchLibInfoSeasonTeamStat for a null result.
     */
    public abstract List<MatchLibInfoSeasonTeamStatItem> buildSeasonTeamItems(MatchLibInfoSeasonTeamStat statResult);
    /**
     * Subclass hook reached only through the MatchTask that loadBarInfo hands to
     * getMatchInfoBarList.
     */
    public abstract List<List<BarInfo>> buildBarInfo(MatchLibInfoBarStat task);
    /**
     * 调研情况
     */
    private void loadSurveyDigital(String matchId) {
        // The callback decrements the counter before setting surveyDigitalLiveData, so an observer
        // reacting to this value already sees the reduced count.
        onScopeStart(httpApi.getSoccerSurveyDigital(matchId, new ScopeCallback<SoccerSurveyDigital>(this) {
            @Override
            public void onSuccess(SoccerSurveyDigital result) {
                finishRequest();
                LiveDataResult<SoccerSurveyDigital> dataResult = new LiveDataResult<>();
                dataResult.setData(result);
                surveyDigitalLiveData.setValue(dataResult);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                finishRequest();
                LiveDataResult<SoccerSurveyDigital> dataResult = new LiveDataResult<>();
                dataResult.setError(errCode, errMsg);
                surveyDigitalLiveData.setValue(dataResult);
            }
        }));
    }

    private void loadSurveyInfo(String matchId) {
        onScopeStart(httpApi.fetchSoccerSurveyInfo(matchId, new ScopeCallback<SoccerSurveyInfo>(this) {

            @Override
            public void onSuccess(SoccerSurveyInfo result) {
                finishRequest();
                LiveDataResult<SoccerSurveyInfo> dataResult = new LiveDataResult<>();
                dataResult.setData(result);
                surveyInfoLiveData.setValue(dataResult);
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                finishRequest();
                LiveDataResult<SoccerSurveyInfo> dataResult = new LiveDataResult<>();
                dataResult.setError(errCode, errMsg);
                surveyInfoLiveData.setValue(dataResult);
            }
        }));
    }

    /**
     * 加载柱状统计数据
     */
    public void loadBarInfo(String matchId){
        // Passes a MatchTask whose toBarInfo forwards to the subclass's buildBarInfo, so the API
        // needs no knowledge of the concrete subclass.
        onScopeStart(httpApi.getMatchInfoBarList(matchId, new MatchTask() {
            @Override
            public List<List<BarInfo>> toBarInfo(MatchLibInfoBarStat task) {
                return buildBarInfo(task);
            }
        },new ScopeCallback<List<List<BarInfo>>>(this) {
            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                finishRequest();
                LiveDataResult<List<List<BarInfo>>> dataResult = new LiveDataResult<>();
                dataResult.setError(errCode, errMsg);
                barInfoLiveData.setValue(dataResult);
            }

            @Override
            public void onSuccess(List<List<BarInfo>> result) {
                finishRequest();
                LiveDataResult<List<List<BarInfo>>> dataResult = new LiveDataResult<>();
                dataResult.setData(result);
                barInfoLiveData.setValue(dataResult);
            }
        }));
    }

    /**
     * 请求MatchLibInfo数据
     */
    public void loadMatchLibInfo(String matchId){
        // Each public loader also works standalone and still calls finishRequest once on
        // completion, so from 0 the counter drops to -1.
        onScopeStart(httpApi.getMatchLibInfo(matchId, new ScopeCallback<MatchLibInfo>(this) {
            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                finishRequest();
                LiveDataResult<MatchLibInfo> dataResult = new LiveDataResult<>();
                dataResult.setError(errCode, errMsg);
                matchLibInfoLiveData.setValue(dataResult);
            }

            @Override
            public void onSuccess(MatchLibInfo result) {
                finishRequest();
                LiveDataResult<MatchLibInfo> dataResult = new LiveDataResult<>();
                dataResult.setData(result);
                matchLibInfoLiveData.setValue(dataResult);
            }
        }));
    }

    /**
     * 赛程获取接口
     */
    public void loadMatchPlan(String matchId){
        // Uses fetchSurveySchedule; unlike loadSeasonTeamStat, the list result is published as it
        // arrives, with no null substitution.
        onScopeStart(httpApi.fetchSurveySchedule(matchId, new ScopeCallback<List<MatchPlanBean>>(this) {

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                finishRequest();
                LiveDataResult<List<MatchPlanBean>> dataResult = new LiveDataResult<>();
                dataResult.setError(errCode, errMsg);
                matchPlanLiveData.setValue(dataResult);
            }

            @Override
            public void onSuccess(List<MatchPlanBean> result) {
                finishRequest();
                LiveDataResult<List<MatchPlanBean>> dataResult = new LiveDataResult<>();
                dataResult.setData(result);
                matchPlanLiveData.setValue(dataResult);
            }
        }));
    }

    /**
     * 请求球队赛季统计数据，结果为空时按空数据构建
     */
    public void loadSeasonTeamStat(String matchId) {
        onScopeStart(httpApi.fetchSeasonTeamStat(matchId, new ScopeCallback<MatchLibInfoSeasonTeamStat>(this) {
            @Override
            public void onSuccess(MatchLibInfoSeasonTeamStat statResult) {
                finishRequest();
                LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> dataResult = new LiveDataResult<>();
                // A null response becomes an empty MatchLibInfoSeasonTeamStat, so the subclass
                // builder is called even then and the LiveData gets built items.
                List<MatchLibInfoSeasonTeamStatItem> soccerSeasonTeamStatItems = buildSeasonTeamItems(statResult == null ? new MatchLibInfoSeasonTeamStat() : statResult);
                dataResult.setData(soccerSeasonTeamStatItems);
                seasonTeamStatLiveData.setValue(dataResult);
            }
            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                finishRequest();
                LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> dataResult = new LiveDataResult<>();
                dataResult.setError(errCode, errMsg);
                seasonTeamStatLiveData.setValue(dataResult);
            }
        }));
    }


    /*------------------------ 辅助方法   ------------------------*/
    public boolean canRequest(){
        // This blocks while any call of a batch is still outstanding. Negative values, left by
        // standalone loader calls, still pass.
        return pendingRequests <= 0;
    }

    //统一刷新
    public void loadMatchLibData(String matchId){
        // Worked case: the counter goes 3, 2, 1, 0 as the three callbacks arrive in any order; a
        // second refresh before the third callback returns silently without requesting.
        if(!canRequest()){
            return;
        }
        // Must equal the number of loaders started below and be assigned before them, so that a
        // callback completing early decrements 3 rather than being overwritten.
        pendingRequests = 3;
        //请求数据
        loadMatchLibInfo(matchId); //赛事信息
        loadBarInfo(matchId);  //柱状统计
        loadSeasonTeamStat(matchId); //球队赛季统计
    }

    public void loadMatchPlanAndSurvey(String matchId) {
        if(!canRequest()){
            return;
        }
        // Same counter and count as loadMatchLibData: three requests, the plan first, then the two
        // survey calls.
        pendingRequests = 3;
        loadMatchPlan(matchId);
        loadSurveyDigital(matchId);
        loadSurveyInfo(matchId);
    }

    // 已关注时取消关注，否则添加关注
    public void  requestFollow(boolean isFollow,String appointId, LifecycleCallback<String> callback){
        // isFollow describes the current state: true sends cancelAppointment and false sends
        // addAppointment; neither path touches pendingRequests or any LiveData.
        if(isFollow){
            httpApi.cancelAppointment(appointId,callback);
        }else {
            httpApi.addAppointment(appointId,callback);
        }
    }

    /**
     * Called once by each success and failure callback in this class, and never by requestFollow.
     */
    protected void finishRequest() {
        pendingRequests--;
    }


    /**
     * Converter handed to MatchHttpApi.getMatchInfoBarList; the only implementation here is the
     * anonymous one in loadBarInfo, which forwards to buildBarInfo.
     */
    public interface MatchTask {
        List<List<BarInfo>> toBarInfo(MatchLibInfoBarStat task);
    }
}
