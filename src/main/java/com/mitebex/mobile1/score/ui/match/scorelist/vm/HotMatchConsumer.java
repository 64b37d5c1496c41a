/*
 * Gathers three kinds of responses arriving on one stream: odds, period and stats, and the hot
 * match list itself. Merging starts once the list and the period/stats data are both present,
 * whichever comes last. The merge, any odds fallback and sorting by match time run in a background
 * task via RxJavaUtils, and the result is published to hotMatches with the refresh type. Odds
 * arriving after the merge has started go to oddsData on their own. A static odds cache, shared by
 * every instance, lets earlier odds stand in when this request brought none.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.baselib.data.match.MatchOdsBean;
import com.mitebex.mobile1.baselib.data.response.HotMatchResponse;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HotMatchConsumer implements Consumer<Object> {
    private HotMatchVM viewModel;
    private RefreshType refreshType;
    private String tag;
    /**
     * Entries hold weak references and can be cleared by the garbage collector. All reads and
     * writes go through the two synchronized static methods, which lock on the class.
     */
    public static HashMap<Integer, WeakReference<MatchOdsBean>> matchOdsCache = new HashMap<>();

    MatchListOdsResponse odsResponse = null;
    MatchListPeriodAndStatsResponse periodStatsResponse = null;
    HotMatchResponse hotMatchResponse = null;
    /**
     * Ensures the merge starts at most once per consumer, even though accept keeps receiving
     * responses afterwards.
     */
    boolean matchingStarted = false;

    public HotMatchConsumer(String tag, HotMatchVM viewModel, RefreshType refreshType) {
        this.viewModel = viewModel;
        this.refreshType = refreshType;
        this.tag = tag;
    }

    synchronized public static MatchListOdsResponse snapshotOdsCache(){
        // Builds a fresh map holding only odds that are still reachable. For example, three cached
        // entries with one collected give a response with two.
        MatchListOdsResponse result = new MatchListOdsResponse();
        HashMap<Integer, MatchOdsBean> list = new HashMap<>();
        if (matchOdsCache != null){
            Set<Map.Entry<Integer, WeakReference<MatchOdsBean>>> entries = matchOdsCache.entrySet();
            for (Map.Entry<Integer, WeakReference<MatchOdsBean>> objs : entries) {
                try{
                    MatchOdsBean bean = objs.getValue().get();
                    if (bean != null) {
                        list.put(objs.getKey(), bean);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        result.dataList = list;
        return result;
    }

    synchronized public static void cacheOdds(MatchListOdsResponse response){
        if (response != null && response.dataList != null){
            Set<Map.Entry<Integer, MatchOdsBean>> entries = response.dataList.entrySet();
            for (Map.Entry<Integer, MatchOdsBean> objs : entries) {
                // A later response for the same match id overwrites the earlier entry.
                matchOdsCache.put(objs.getKey(), new WeakReference<>(objs.getValue()));
            }
        }
    }

    @Override
    public void accept(Object response) throws Exception {
        Logan.log("hot--> response object=" + response);
        if (response instanceof MatchListOdsResponse) {
            if (response == null) {
                odsResponse = new MatchListOdsResponse();
            } else {
                odsResponse = (MatchListOdsResponse)response;
                cacheOdds(odsResponse);
            }
        }
        if (response instanceof MatchListPeriodAndStatsResponse){
            if (response == null) {
                periodStatsResponse = new MatchListPeriodAndStatsResponse();
            } else {
                periodStatsResponse = (MatchListPeriodAndStatsResponse)response;
            }
        }
        if (response instanceof HotMatchResponse){
            if (response == null) {
                hotMatchResponse = new HotMatchResponse();
            } else {
                hotMatchResponse = (HotMatchResponse)response;
            }
        }

        // Odds are not needed to start the merge; odds that arrive later take the else branch
        // instead.
        if (hotMatchResponse != null && periodStatsResponse != null && !matchingStarted){
            matchingStarted = true;
            RxJavaUtils.execute(new RxAsyncTask<HotMatchResponse, List<HotMatchScoreBean>>(hotMatchResponse) {
                @Override
                public List<HotMatchScoreBean> doInThread(HotMatchResponse params) {
                    Logan.log("hot--> matching start");
                    // Without odds from this request, the merge falls back to a snapshot of the
                    // cached odds from earlier responses.
                    if (odsResponse != null){
                        List<HotMatchScoreBean> matches = params.matches;
                        MergeDataUtil.mergeOdsIntoHotList(matches, odsResponse);
                    } else {
                        if (odsResponse == null) {
                            MatchListOdsResponse odsResponse = snapshotOdsCache();
                            if (odsResponse instanceof  MatchListOdsResponse){
                                List<HotMatchScoreBean> matches = params.matches;
                                MergeDataUtil.mergeOdsIntoHotList(matches, odsResponse);
                            }
                        }
                    }
                    if (periodStatsResponse != null){
                        List<HotMatchScoreBean> matches = params.matches;
                        MergeDataUtil.mergePeriodAndStatsIntoHotList(matches, periodStatsResponse);
                    }
                    List<HotMatchScoreBean> matches = params.matches;
                    if (matches != null){
                        // Sorts ascending by match time; equal times keep their order because
                        // Collections.sort is stable.
                        Collections.sort(matches, new Comparator<HotMatchScoreBean>() {
                            @Override
                            public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                                return Long.compare(o1.getMatchTime(), o2.getMatchTime());
                            }
                        });
                    }
                    Logan.log("hot--> matching end");
                    return params.matches;
                }

                @Override
                public void doInUIThread(List<HotMatchScoreBean> hotMatchScoreBeans) {
                    viewModel.hotMatches.setDataWithTag(hotMatchScoreBeans, refreshType);
                }
            });

        } else {
             // Only odds responses arriving after the merge has begun are pushed separately. Odds
             // arriving before it are kept in odsResponse and merged into the list.
             if (matchingStarted == true && response != null && response instanceof  MatchListOdsResponse){
                viewModel.oddsData.setDataWithTag(odsResponse, refreshType);
            }
        }
    }

}
