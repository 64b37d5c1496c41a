/*
 * Holds ranking data for a match-library season page. A season id stored beforehand drives three
 * independent loads: the season extend block, the FifaRank list and the PlayerRank list, each
 * published on its own LiveDataWrap. Each load sends whatever seasonId holds at call time, so
 * setSeasonId or setFormattedSeasonId must run first. The sortDesc and showAll flags are only
 * stored here for the view; this class never reads them.
 */
package com.mitebex.mobile1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.MatchLibRankData;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;

public class MatchLibRankVM extends BaseViewModel {

    private MatchHttpApi api = new MatchHttpApi();
    public LiveDataWrap<List<MatchLibRankData.FifaRank>> fifaRankWrap = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchLibRankData.PlayerRank>> playerRankWrap = new LiveDataWrap<>();
    /**
     * Shared by all three loaders. It is null until one of the two setters runs, so a load called
     * before that passes null to the api.
     */
    private String seasonId;
    public LiveDataWrap<MatchLibRankData.Extend> extendWrap = new LiveDataWrap<>();
    private boolean sortDesc;
    private boolean showAll;

    public MatchLibRankVM(@NonNull Application application) {
        super(application);
    }


    public void loadExtend() {
        api.getLibSeasonExtend(seasonId, new ScopeCallback<MatchLibRankData.Extend>(this) {
            @Override
            public void onSuccess(MatchLibRankData.Extend extend) {
                // On success a result built here goes out through setValue, while a failure uses
                // the wrap's own setError. The extend bean is stored as received, even when it is
                // null.
                LiveDataResult<MatchLibRankData.Extend> result = new LiveDataResult<>();
                result.setData(extend);
                extendWrap.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // The same default text replaces an empty or null message in all three loaders.
                extendWrap.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
            }
        });
    }

    public void loadFifaRank() {
        api.getFifaRankList(seasonId, new ScopeCallback<List<MatchLibRankData.FifaRank>>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                fifaRankWrap.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
            }

            @Override
            public void onSuccess(List<MatchLibRankData.FifaRank> list) {
                LiveDataResult<List<MatchLibRankData.FifaRank>> result = new LiveDataResult<>();
                result.setData(list);
                fifaRankWrap.setValue(result);
            }
        });
    }

    public void loadPlayerRank() {
        api.getPlayerRankList(seasonId, new ScopeCallback<List<MatchLibRankData.PlayerRank>>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                playerRankWrap.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
            }

            @Override
            public void onSuccess(List<MatchLibRankData.PlayerRank> list) {
                LiveDataResult<List<MatchLibRankData.PlayerRank>> result = new LiveDataResult<>();
                result.setData(list);
                playerRankWrap.setValue(result);
            }
        });
    }

    public boolean isSortDesc() {
        return sortDesc;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setSortDesc(boolean sortDesc) {
        this.sortDesc = sortDesc;
    }

    /**
     * Unlike setSeasonId, this runs the id through DefaultV.orEmpty before storing it.
     */
    public void setFormattedSeasonId(String seasonId) {
        this.seasonId = DefaultV.orEmpty(seasonId);
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }
}
