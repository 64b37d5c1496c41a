/*
 * Loads a basketball match's score, technical statistics and text live feed and publishes each
 * through its own LiveDataWrap, which carries either data or an error code and message. Each
 * request's handle is passed to onScopeStart, together with a ScopeCallback bound to this
 * ViewModel. Statistics take a second step. After loadStatic posts the raw BasketballStatic,
 * buildStatistics turns its host and guest fields into an ordered list of comparison rows for
 * MatchCompareView and posts that list to statisticsWrap. Full and incremental text feeds are
 * published to separate wraps.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.BasketballMatchStatistics;
import com.mitebex.mobile1.baselib.api.data.BasketballScoreDiff;
import com.mitebex.mobile1.baselib.api.data.MatchPhraseBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.MatchCompareView;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.entity.BasketballScore;
import com.mitebex.mobile1.common.im.entity.BasketballStatic;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.List;

public class BasketballMatchOutsVM extends BaseViewModel {
    MatchHttpApi api = new MatchHttpApi();

    public BasketballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    private LiveDataWrap<BasketballScore> scoreWrap = new LiveDataWrap<>();

    public LiveDataWrap<BasketballScore> getScoreWrap() {
        return scoreWrap;
    }

    /**
     * Raw statistics from the last loadStatic reply; package-private so BasketballStaticCallback
     * can post to it through its vm field.
     */
    LiveDataWrap<BasketballStatic> staticWrap = new LiveDataWrap<>();
    /**
     * Comparison rows built by buildStatistics; it gets an error when the statistics request
     * fails.
     */
    public LiveDataWrap<List<BasketballMatchStatistics>> statisticsWrap = new LiveDataWrap<>();

    private LiveDataWrap<List<MatchPhraseBean>> phrasesWrap = new LiveDataWrap<>();
    /**
     * Incremental feed results, kept apart from phrasesWrap so an incremental load does not
     * replace the full list that observers already hold.
     */
    public LiveDataWrap<List<MatchPhraseBean>> extraPhrasesWrap = new LiveDataWrap<>();
    /**
     * Match id from the last loadStatic call.
     */
    private int matchId;
    /**
     * Row list rebuilt from scratch on each buildStatistics call and then posted to
     * statisticsWrap.
     */
    private List<BasketballMatchStatistics> statistics;
    public LiveDataWrap<BasketballScoreDiff> scoreDiffWrap = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchPhraseBean>> getPhrasesWrap() {
        return phrasesWrap;
    }

    public LiveDataWrap<BasketballStatic> getStaticWrap() {
        return staticWrap;
    }

    /**
     * 加载比分数据
     */
    public void loadScore(int matchId) {
        // On success the score goes to setData, and on failure the code and message go to
        // setError.
        onScopeStart(api.getBasketballScore(matchId, new ScopeCallback<BasketballScore>(this) {
            @Override
            public void onSuccess(BasketballScore data) {
                scoreWrap.setData(data);
            }

            @Override
            public void onFailed(int code, String error) {
                scoreWrap.setError(code, error);
            }
        }));
    }

    /**
     * 加载技术统计数据
     */
    public void loadStatic(int matchId) {
        this.matchId = matchId;
        onScopeStart(api.getBasketballStatic(matchId, new ScopeCallback<BasketballStatic>(this) {
            @Override
            public void onSuccess(BasketballStatic data) {
                // The raw data is posted first, even when null. Rows are built only for non-null
                // data, so a null reply leaves statisticsWrap unchanged.
                staticWrap.setData(data);
                if (data != null) {
                    buildStatistics(data);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // The failure is mirrored to statisticsWrap so observers of the rows are told as
                // well, since buildStatistics never runs in this case.
                staticWrap.setError(code, error);
                statisticsWrap.setError(code, error);
            }
        }));
    }

    /**
     * 加载比赛文字直播
     */
    public void loadPhrases(int matchId, int type, int partType) {
        // type and partType are passed through to the endpoint unchanged, and each reply replaces
        // phrasesWrap's data.
        onScopeStart(api.fetchMatchPhrases(matchId, type, partType, new ScopeCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onFailed(int code, String error) {
                phrasesWrap.setError(code, error);
            }

            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                phrasesWrap.setData(data);
            }
        }));
    }


    /**
     * 增量加载比赛文字直播
     */
    public void loadExtraPhrases(int matchId, int maxIndex) {
        // maxIndex is passed to the incremental endpoint as given; only extraPhrasesWrap is
        // updated, never phrasesWrap.
        onScopeStart(api.fetchIncrementPhrases(matchId, maxIndex, new ScopeCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onFailed(int code, String error) {
                extraPhrasesWrap.setError(code, error);
            }

            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                extraPhrasesWrap.setData(data);
            }
        }));
    }

    /**
     * Builds one row per statistic in a fixed order: free throws, free throw points,
     * three-pointers, three-pointers made, fouls, foul points, rebounds, offensive and defensive
     * rebounds, assists, steals, blocks, turnovers and possession rate. A row is added only when
     * the host or guest value is nonzero, so a match whose stats are all zero posts an empty list.
     * It is public, takes any BasketballStatic, and posts to statisticsWrap on every call.
     */
    public void buildStatistics(BasketballStatic staticData) {
        statistics = new ArrayList<>();

        //罚球
        int guestThrow = staticData.guestThrow;
        int hostThrow = staticData.hostThrow;
        // For example, guest 0 and host 0 skip the row, while guest 0 and host 3 add it with texts
        // "0" and "3" and values 0 and 3.
        if (guestThrow != 0 || hostThrow != 0) {
            // Each row carries a title, numeric values for both sides that the comparison view
            // draws from, and the texts shown for both sides.
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_free_throws);
            state.guestValue = guestThrow;
            state.guestText = guestThrow + "";
            state.hostValue = hostThrow;
            state.hostText = hostThrow + "";
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }

        //罚球得分
        int guestThrowPoint = staticData.guestThrowPoint;
        int hostThrowPoint = staticData.hostThrowPoint;
        if (guestThrowPoint != 0 || hostThrowPoint != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_free_throw_points);
            state.guestText = guestThrowPoint + "";
            state.guestValue = guestThrowPoint;
            state.hostText = hostThrowPoint + "";
            state.hostValue = hostThrowPoint;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }

        //三分球
        Integer guestThrPnt = staticData.getGuestThrPnt();
        Integer hostThrPnt = staticData.getHostThrPnt();
        if (guestThrPnt != 0 || hostThrPnt != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_three_points);
            state.guestText = guestThrPnt.toString();
            state.guestValue = guestThrPnt;
            state.hostText = hostThrPnt.toString();
            state.hostValue = hostThrPnt;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }

        //三分球得分
        int guestThrPntMade = staticData.guestThrPntMade;
        int hostThrPntMade = staticData.hostThrPntMade;
        if (guestThrPntMade != 0 || hostThrPntMade != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_three_points_made);
            state.guestText = guestThrPntMade + "";
            state.guestValue = guestThrPntMade;
            state.hostText = hostThrPntMade + "";
            state.hostValue = hostThrPntMade;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }

        //犯规
        Integer guestPnlty = staticData.getGuestPnlty();
        Integer hostPnlty = staticData.getHostPnlty();
        if (guestPnlty != 0 || hostPnlty != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_penalties);
            state.guestText = guestPnlty.toString();
            state.guestValue = guestPnlty;
            state.hostText = hostPnlty.toString();
            state.hostValue = hostPnlty;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }
        //犯规得分
        int guestPnltyPoint = staticData.guestPnltyPoint;
        int hostPnltyPoint = staticData.hostPnltyPoint;
        if (guestPnltyPoint != 0 || hostPnltyPoint != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_penalty_points);
            state.guestText = guestPnltyPoint + "";
            state.guestValue = guestPnltyPoint;
            state.hostText = hostPnltyPoint + "";
            state.hostValue = hostPnltyPoint;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }

        //篮板
        int guestRbnd = staticData.guestRbnd;
        int hostRbnd = staticData.hostRbnd;
        if (guestRbnd != 0 || hostRbnd != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_rebounds);
            state.guestText = guestRbnd + "";
            state.guestValue = guestRbnd;
            state.hostText = hostRbnd + "";
            state.hostValue = hostRbnd;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }
        //进攻篮板
        int guestOffensiveRebound = staticData.guestOffensiveRebound;
        int hostOffensiveRebound = staticData.hostOffensiveRebound;
        if (guestOffensiveRebound != 0 || hostOffensiveRebound != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_offensive_rebounds);
            state.guestText = guestOffensiveRebound + "";
            state.guestValue = guestOffensiveRebound;
            state.hostText = hostOffensiveRebound + "";
            state.hostValue = hostOffensiveRebound;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }

        //防守篮板
        int guestDefensiveRebound = staticData.guestDefensiveRebound;
        int hostDefensiveRebound = staticData.hostDefensiveRebound;
        if (guestDefensiveRebound != 0 || hostDefensiveRebound != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_defensive_rebounds);
            state.guestText = guestDefensiveRebound + "";
            state.guestValue = guestDefensiveRebound;
            state.hostText = hostDefensiveRebound + "";
            state.hostValue = hostDefensiveRebound;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }

        //助攻
        int guestAssist = staticData.guestAssist;
        int hostAssist = staticData.hostAssist;
        if (guestAssist != 0 || hostAssist != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_assists);
            state.guestText = guestAssist + "";
            state.guestValue = guestAssist;
            state.hostText = hostAssist + "";
            state.hostValue = hostAssist;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }
        //抢断
        int guestSteal = staticData.guestSteal;
        int hostSteal = staticData.hostSteal;
        if (guestSteal != 0 || hostSteal != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_steals);
            state.guestText = guestSteal + "";
            state.guestValue = guestSteal;
            state.hostText = hostSteal + "";
            state.hostValue = hostSteal;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }
        //盖帽
        int guestBlckSht = staticData.guestBlckSht;
        int hostBlckSht = staticData.hostBlckSht;
        if (guestBlckSht != 0 || hostBlckSht != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_blocks);
            state.guestText = guestBlckSht + "";
            state.guestValue = guestBlckSht;
            state.hostText = hostBlckSht + "";
            state.hostValue = hostBlckSht;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }
        //失误
        int guestTurnover = staticData.guestTurnover;
        int hostTurnover = staticData.hostTurnover;
        if (guestTurnover != 0 || hostTurnover != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_turnovers);
            state.guestText = guestTurnover + "";
            state.guestValue = guestTurnover;
            state.hostText = hostTurnover + "";
            state.hostValue = hostTurnover;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }
        //控球率
        int guestPossessionRate = staticData.guestPossessionRate;
        int hostPossessionRate = staticData.hostPossessionRate;
        if (guestPossessionRate != 0 || hostPossessionRate != 0) {
            MatchCompareView.Model state = new MatchCompareView.Model();
            state.title = AppUtils.getString(R.string.stat_possession_rate);
            // Only the text gets a percent sign: a rate of 52 shows as "52%" while guestValue
            // stays 52.
            state.guestText = guestPossessionRate + "" + "%";
            state.guestValue = guestPossessionRate;
            state.hostText = hostPossessionRate + "" + "%";
            state.hostValue = hostPossessionRate;
            BasketballMatchStatistics item = new BasketballMatchStatistics(state);
            statistics.add(item);
        }


        // Posted even when empty, so observers always receive the latest row list.
        statisticsWrap.setData(statistics);
    }

    /**
     * Alternative callback that posts only the raw statistics to staticWrap, without building
     * rows. Its vm field must be assigned before a reply arrives, because both handlers read
     * vm.staticWrap.
     */
    static class BasketballStaticCallback extends ScopeCallback<BasketballStatic>{
        BasketballMatchOutsVM vm;

        @Override
        public void onSuccess(BasketballStatic data) {
            vm.staticWrap.setData(data);
        }

        @Override
        public void onFailed(int code, String error) {
            vm.staticWrap.setError(code, error);
        }

        /**
         * Passes null where the anonymous callbacks pass this ViewModel.
         */
        protected BasketballStaticCallback() {
            super(null);
        }
    }
}
