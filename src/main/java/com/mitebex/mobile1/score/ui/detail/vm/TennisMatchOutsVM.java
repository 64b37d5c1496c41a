/*
 * Fetches three views of a tennis match by id, events, statistics and score, each into its own
 * LiveDataWrap that gets either the data or the error code and message. The three loaders share no
 * state and can be called in any order. Score and stat holders are private and read through
 * getters, while events is a public field. No check is made on the id, so any int is sent as is.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.TennisMatchEventBean;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.entity.TennisMatchScore;
import com.mitebex.mobile1.common.im.entity.TennisStat;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;
import java.util.Map;

public class TennisMatchOutsVM extends BaseViewModel {
    MatchHttpApi matchApi = new MatchHttpApi();

    /**
     * Private, so only this view model writes it; views read it through getScoreData.
     */
    private LiveDataWrap<TennisMatchScore> scoreData = new LiveDataWrap<>();
    private LiveDataWrap<TennisStat> statData = new LiveDataWrap<>();
    public LiveDataWrap<Map<String, List<TennisMatchEventBean>>> eventsData = new LiveDataWrap<>();

    public TennisMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<TennisStat> getStatData() {
        return statData;
    }

    public LiveDataWrap<TennisMatchScore> getScoreData() {
        return scoreData;
    }

    /**
     * Events arrive as a map from string keys to event lists and are published unchanged,
     * including a null map.
     */
    public void loadEvents(int matchId) {
        matchApi.fetchTennisMatchEvents(matchId, new ScopeCallback<Map<String, List<TennisMatchEventBean>>>(this) {
            @Override
            public void onSuccess(Map<String, List<TennisMatchEventBean>> map) {
                eventsData.setData(map);
            }

            @Override
            public void onFailed(int i, String msg) {
                eventsData.setError(i, msg);
            }
        });
    }

    /**
     * Both outcomes go to statData, so observers see either the stats or the failure code and
     * message.
     */
    public void loadStat(int matchId) {
        matchApi.fetchTennisStat(matchId, new ScopeCallback<TennisStat>(this) {
            @Override
            public void onSuccess(TennisStat tennisStat) {
                statData.setData(tennisStat);
            }

            @Override
            public void onFailed(int i, String msg) {
                statData.setError(i,msg);
            }
        });
    }

    /**
     * Same pattern as loadStat, writing into scoreData.
     */
    public void loadScore(int matchId) {
        matchApi.fetchTennisMatchScore(matchId, new ScopeCallback<TennisMatchScore>(this) {
                    @Override
                    public void onSuccess(TennisMatchScore tennisMatchScore) {
                        scoreData.setData(tennisMatchScore);
                    }

                    @Override
                    public void onFailed(int i, String msg) {
                        scoreData.setError(i,msg);
                    }
                }
        );
    }
}
