/*
 * Loads chart data, chart tab titles and season extension info for one season, publishing each
 * result as a LiveDataResult on its own LiveData. The season id and hostGuestType are stored by
 * setSeason or setSeasonId. loadData and loadRankExtend read them at call time, so they must be
 * set first. loadDataTabs depends only on its statType argument and a stored preference flag, and
 * that flag can remove some tabs before the list is posted.
 */
package com.mitebex.mobile1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.MatchLibData;
import com.mitebex.mobile1.baselib.api.data.MatchLibDataTab;
import com.mitebex.mobile1.baselib.api.data.MatchLibRankData;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchLibDataVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();
    /**
     * Stays 0 until setSeason is called; setSeasonId leaves it unchanged.
     */
    private int hostGuestType;
    /**
     * Null until a setter runs; setSeasonId stores its argument as is, while setSeason passes it
     * through DefaultV.orEmpty.
     */
    private String seasonId;
    //数据列表
    public MutableLiveData<LiveDataResult<List<MatchLibData>>> dataList = new MutableLiveData<>();
    //数据tab
    public MutableLiveData<LiveDataResult<List<MatchLibDataTab>>> dataTabs = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<MatchLibRankData.Extend>> rankExtend = new MutableLiveData<>();

    public MatchLibDataVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取赛季扩展信息
     */
    public void loadRankExtend(){
        // A failure posts an error result to rankExtend, so observers see both outcomes.
        api.getLibSeasonExtend(seasonId, new ScopeCallback<MatchLibRankData.Extend>(this) {
            @Override
            public void onSuccess(MatchLibRankData.Extend extend) {
                LiveDataResult<MatchLibRankData.Extend> libRankDataExtendWrap = new LiveDataResult<>();
                libRankDataExtendWrap.setData(extend);
                rankExtend.setValue(libRankDataExtendWrap);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<MatchLibRankData.Extend> libRankDataExtendWrap = new LiveDataResult<>();
                libRankDataExtendWrap.setError(errCode, TextUtils.isEmpty(errMsg)?"网络异常,请稍后再试":errMsg);
                rankExtend.setValue(libRankDataExtendWrap);

            }
        });
    }

    /**
     * 获取图表数据
     */
    public void loadData(int statType){
        // Every value is sent as a string, e.g. statType 3 with hostGuestType 1 gives statType "3"
        // and hostGuestType "1"; statType is also passed separately to the api.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("seasonId", seasonId);
        requestParams.put("hostGuestType", "" + hostGuestType);
        requestParams.put("statType", statType + "");
        api.getMatchLibData(requestParams, statType, new ScopeCallback<List<MatchLibData>>(this) {
            @Override
            public void onSuccess(List<MatchLibData> matchLibData) {
                LiveDataResult<List<MatchLibData>> result = new LiveDataResult<>();
                result.setData(matchLibData);
                dataList.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<MatchLibData>> result = new LiveDataResult<>();
                // As with the other loads in this class, errors keep the server's errCode.
                result.setError(errCode, TextUtils.isEmpty(errMsg)?"网络异常,请稍后再试":errMsg);
                dataList.setValue(result);
            }
        });
    }

    /**
     * 获取图表的tab标题
     */
    public void loadDataTabs(int statType) {
        api.getMatchLibDataTabs(statType, new ScopeCallback<List<MatchLibDataTab>>(this) {
            @Override
            public void onSuccess(List<MatchLibDataTab> matchLibDataTabs) {

                LiveDataResult<List<MatchLibDataTab>> result = new LiveDataResult<>();
                // The filter runs only when the riskFlag preference is true (also the value when
                // it was never stored) and the list is non-null; a null list is posted as null
                // data.
                if (SpUtil.getBoolean("riskFlag",true) && matchLibDataTabs != null){
                    // Matches are gathered first and removed afterwards, since removing inside the
                    // for-each loop would throw ConcurrentModificationException.
                    List<MatchLibDataTab> temp = new ArrayList<>();

                    for (MatchLibDataTab tab :
                            matchLibDataTabs) {
                        // A tab is dropped when its stat name equals either StringChartEncrypt
                        // constant followed by 统计; a tab with a null name is kept, because equals
                        // on the built string returns false.
                        if ((StringChartEncrypt.rang_q+"统计").equals(tab.getStatName())
                                ||(StringChartEncrypt.da_x+"统计").equals(tab.getStatName())){
                            temp.add(tab);
                        }
                    }

                    // removeAll changes the list received from the api in place and deletes every
                    // element equal to one in temp, including duplicates.
                    matchLibDataTabs.removeAll(temp);
                }
                result.setData(matchLibDataTabs);
                dataTabs.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<MatchLibDataTab>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg)?"网络异常,请稍后再试":errMsg);
                dataTabs.setValue(result);
            }
        });
    }

    /**
     * Sets both values read by loadData; a null seasonId goes through DefaultV.orEmpty before it
     * is stored.
     */
    public void setSeason(String seasonId,int hostGuestType) {
            this.seasonId = DefaultV.orEmpty(seasonId);
            this.hostGuestType = hostGuestType;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }
}
