/*
 * Loads a tennis match's statistics list by passing a parameter map and the statisticsData holder
 * straight to the match API, which is left to fill it, instead of using a callback here.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.entity.TennisMatchStatisticsBean;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TennisMatchStatisticsVM extends BaseViewModel {
    MatchHttpApi matchApi = new MatchHttpApi();

    public LiveDataWrap<List<TennisMatchStatisticsBean>> statisticsData = new LiveDataWrap<>();

    public TennisMatchStatisticsVM(@NonNull Application application, LifecycleOwner owner, FragmentManager manager) {
        super(application);
    }

    public void loadStatistics(long matchId) {
        Map<String, Object> param = new HashMap<>();
        // The id is stored as a Long under the key matchId, since the map holds Object values.
        param.put("matchId", matchId);
        matchApi.getTennisStatistics(param, statisticsData);
    }

}
