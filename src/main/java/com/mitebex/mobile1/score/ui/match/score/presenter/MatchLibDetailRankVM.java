/*
 * Loads ranking data from getFifaRank for a region, plus the filter items shown with it, and
 * publishes both through LiveDataWrap fields. loadRanking is the entry point: it fetches the
 * filter items once and then requests the ranking. Later calls reuse the stored items and go
 * straight to the ranking request. fetchRanking builds the request map from the rank type and
 * marks page 1 as a refresh.
 */
package com.mitebex.mobile1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.FifaRankData;
import com.mitebex.mobile1.baselib.api.data.SelectItem;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailRankActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchLibDetailRankVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();
    public LiveDataWrap<List<FifaRankData>> rankList = new LiveDataWrap<>();
    public LiveDataWrap<List<SelectItem>> selectItems = new LiveDataWrap<>();
    /**
     * Maps each confederation code used as a region to its Chinese display name; ALL means no
     * region filter, because fetchRanking sends it as empty.
     */
    public Map<String, String> regionNames = new HashMap<>();

    {
        regionNames.put("ALL","全部国家");
        regionNames.put("UEFA","欧洲");
        regionNames.put("AFC","亚洲");
        regionNames.put("CAF","非洲");
        regionNames.put("CONMEBOL","南美洲");
        regionNames.put("CONCACAF","北美洲");
        regionNames.put("OFC","大洋洲");
    }

    public MatchLibDetailRankVM(@NonNull Application application) {
        super(application);
    }

    private void fetchRanking(String region,int pageNum,int pageSize,int gender,int rankType){
        // region must be non-null; e.g. region ALL is sent as "" while UEFA is sent as is.
        region = region.equals("ALL")?"":region;
        Map<String, Object> reqParams = new HashMap<>();
        // Only CLUB sends paging. COUNTRY and GENDER_EXTRA send gender instead. Any other rankType
        // sends an empty map.
        if(rankType== MatchLibDetailRankActivity.RankType.CLUB) {//按排名则需要分页
            reqParams.put("confederation", region);
            reqParams.put("pageNum", pageNum);
            reqParams.put("pageSize", pageSize);
        }else if(rankType==MatchLibDetailRankActivity.RankType.COUNTRY){
            reqParams.put("confederation", region);
            reqParams.put("gender",gender);
        }
        else if(rankType==MatchLibDetailRankActivity.RankType.GENDER_EXTRA){
            reqParams.put("confederation", region);
            reqParams.put("gender",gender);
        }
        // rankType is also passed to getFifaRank itself, alongside the map built above.
        api.getFifaRank(reqParams, rankType, new ScopeCallback<List<FifaRankData>>(this) {
            @Override
            public void onSuccess( List<FifaRankData> data) {
                LiveDataResult<List<FifaRankData>> result = new LiveDataResult<>();
                result.setData(data);
                // Only the first page is flagged as a refresh, so it replaces the shown data and
                // each later page adds to it.
                result.setRefresh(pageNum == 1);
                rankList.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Errors go through rankList.setError rather than a new LiveDataResult, so no
                // refresh flag is set for them.
                rankList.setError(errCode, TextUtils.isEmpty(errMsg)?"网络异常,请稍后再试":errMsg);
            }
        });
    }
    public void loadRanking(String region,int pageNum,int pageSize,int gender,int rankType) {
        // A null item list and an empty one are treated the same: either way the items are
        // requested again.
        int flag = 1;//是否需要获取筛选数据，默认要
        if (selectItems.getData() != null
                && selectItems.getData().size() != 0) {//有筛选数据直接获取数据
            flag = 0;
        }

        if (flag == 1) {
            // The ranking is requested only after the items arrive, so selectItems is filled
            // before the first ranking request starts.
            api.getSelectItems(new ScopeCallback<List<SelectItem>>(this) {
                @Override
                public void onSuccess(List<SelectItem> data) {
                    selectItems.setData(data);
                    fetchRanking(region,pageNum,pageSize,gender,rankType);
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    // On failure the ranking is not requested at all; only selectItems receives
                    // the error, so a retry must call loadRanking again.
                    selectItems.setError(errCode, TextUtils.isEmpty(errMsg)?"网络异常,请稍后再试":errMsg);
                }
            });
        } else {
            fetchRanking(region,pageNum,pageSize,gender,rankType);
        }
  }
}
