/*
 * Loads football match detail data through MatchHttpApi and gives each result to observers through
 * its own wrapper. Every load method takes an id, passes a ScopeCallback to the api, and hands the
 * call's return value to onScopeStart from BaseViewModel. The callback then writes either data or
 * an error code and message into the matching wrapper. The progress, statistics, event-phrase and
 * incremental-phrase callbacks are fields reused on each call, while the other loads build a new
 * callback per call. Team tracking uses plain MutableLiveData and keeps its last good value when a
 * request fails or returns null.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.FootballMatchEventProgress;
import com.mitebex.mobile1.baselib.api.data.FootballMatchEventProgressBarBean;
import com.mitebex.mobile1.baselib.api.data.MatchPhraseBean;
import com.mitebex.mobile1.baselib.api.data.TeamDataTracking;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.entity.EventPhraseBean;
import com.mitebex.mobile1.common.im.entity.FootballStatisticsSoccer;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.data.MatchItemBean;

import java.util.List;

public class FootballMatchOutsVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();
    /**
     * Package-private so that ProgressBarCallback, in the same package, can write data or errors
     * into it.
     */
    LiveDataWrap<List<FootballMatchEventProgressBarBean>> progressBars = new LiveDataWrap<>();
    public LiveDataWrap<FootballMatchEventProgress> progress = new LiveDataWrap<>();
    public LiveDataWrap<MatchItemBean> matchItem = new LiveDataWrap<>();
    /**
     * statistics and eventPhrases are private and reached only through getStatistics and
     * getEventPhrases.
     */
    private LiveDataWrap<FootballStatisticsSoccer> statistics = new LiveDataWrap<>();
    private LiveDataWrap<List<EventPhraseBean>> eventPhrases = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchPhraseBean>> pagedPhrases = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchPhraseBean>> matchPhrases = new LiveDataWrap<>();
    public MutableLiveData<TeamDataTracking> hostTracking = new MutableLiveData<>();
    public MutableLiveData<TeamDataTracking> guestTracking = new MutableLiveData<>();
    /**
     * One instance serves every loadProgress call, so each response, whichever call it belongs to,
     * lands in the same progress wrapper.
     */
    private final ScopeCallback<FootballMatchEventProgress> progressCallback = new ScopeCallback<FootballMatchEventProgress>(this) {
        @Override
        public void onFailed(int code, String msg) {
            FootballMatchOutsVM.this.progress.setError(code, msg);
        }

        @Override
        public void onSuccess(FootballMatchEventProgress result) {
            FootballMatchOutsVM.this.progress.setData(result);
        }
    };
    private final ScopeCallback<FootballStatisticsSoccer> statisticsCallback = new ScopeCallback<FootballStatisticsSoccer>(this) {
        @Override
        public void onFailed(int code, String msg) {
            FootballMatchOutsVM.this.statistics.setError(code, msg);
        }

        @Override
        public void onSuccess(FootballStatisticsSoccer result) {
            FootballMatchOutsVM.this.statistics.setData(result);
        }
    };
    private final ScopeCallback<List<EventPhraseBean>> eventPhraseCallback = new ScopeCallback<List<EventPhraseBean>>(this) {
        @Override
        public void onFailed(int code, String msg) {
            FootballMatchOutsVM.this.eventPhrases.setError(code, msg);
        }

        @Override
        public void onSuccess(List<EventPhraseBean> beanList) {
            // A single entry of type 0 is dropped
            if (beanList != null && 1 == beanList.size() && beanList.get(0).getTypeId() == 0) {
                // Removing the entry changes the received list itself, so observers get an empty
                // list rather than null.
                beanList.remove(0);
            }

            // A null list is also posted as data here and is not turned into an error.
            FootballMatchOutsVM.this.eventPhrases.setData(beanList);
        }
    };
    private final ScopeCallback<List<MatchPhraseBean>> matchPhraseCallback = new ScopeCallback<List<MatchPhraseBean>>(this) {
        @Override
        public void onFailed(int code, String msg) {
            FootballMatchOutsVM.this.matchPhrases.setError(code, msg);
        }

        @Override
        public void onSuccess(List<MatchPhraseBean> result) {
            FootballMatchOutsVM.this.matchPhrases.setData(result);
        }
    };

    public FootballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<List<EventPhraseBean>> getEventPhrases() {
        return this.eventPhrases;
    }

    public LiveDataWrap<FootballStatisticsSoccer> getStatistics() {
        return this.statistics;
    }

    public void loadHostTracking(List<Integer> teamIds) {
        // loadHostTracking passes false and loadGuestTracking passes true as the first argument.
        // Failures are dropped silently and a null result leaves the previous value, so observers
        // only ever see successful data.
        this.onScopeStart(this.api.fetchTeamDataTracking(false, teamIds, new ScopeCallback<TeamDataTracking>(this) {
            @Override
            public void onSuccess(TeamDataTracking result) {
                if (result != null) {
                    // LiveData.setValue must run on the main thread, so this relies on the
                    // callback being delivered there.
                    FootballMatchOutsVM.this.hostTracking.setValue(result);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    public void loadGuestTracking(List<Integer> teamIds) {
        this.onScopeStart(this.api.fetchTeamDataTracking(true, teamIds, new ScopeCallback<TeamDataTracking>(this) {
            @Override
            public void onSuccess(TeamDataTracking result) {
                if (result != null) {
                    FootballMatchOutsVM.this.guestTracking.setValue(result);
                }

            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    public void loadStatistics(int matchId) {
        this.onScopeStart(this.api.getSoccerContrast(matchId, this.statisticsCallback));
    }

    public void loadEventPhrases(int matchId) {
        this.onScopeStart(this.api.getSoccerMatchEvents(matchId, this.eventPhraseCallback));
    }

    public void loadProgress(int matchId) {
        this.onScopeStart(this.api.getFootballEventProgress(matchId, this.progressCallback));
    }

    public void loadPagedPhrases(int matchId) {
        // Always requests with the fixed arguments 1 and 20. Results go to pagedPhrases, which is
        // separate from the matchPhrases that loadMatchPhrases fills.
        this.onScopeStart(this.api.fetchMatchPhrasesV8(matchId, 1, 20, new ScopeCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                FootballMatchOutsVM.this.pagedPhrases.setError(code, msg);
            }

            @Override
            public void onSuccess(List<MatchPhraseBean> result) {
                FootballMatchOutsVM.this.pagedPhrases.setData(result);
            }
        }));
    }

    public void loadMatchPhrases(int matchId, int appendCount) {
        // appendCount goes straight to fetchIncrementPhrases. Each response replaces matchPhrases
        // as a whole and is not merged with earlier lists here.
        this.onScopeStart(this.api.fetchIncrementPhrases(matchId, appendCount, this.matchPhraseCallback));
    }

    public void loadMatchItem(String matchId) {
        // Unlike the other loads, this one takes the match id as a String. Both results and errors
        // go to matchItem.
        this.onScopeStart(this.api.fetchMatchItemFocus(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean result) {
                FootballMatchOutsVM.this.matchItem.setData(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                FootballMatchOutsVM.this.matchItem.setError(code, msg);
            }
        }));
    }
}
