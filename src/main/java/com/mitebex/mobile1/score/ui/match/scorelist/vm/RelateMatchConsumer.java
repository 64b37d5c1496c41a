/*
 * Collects three asynchronous responses for a match detail screen: related matches, period/penalty
 * stats and odds. Only when all three have arrived does it build the related-match list. Each call
 * to accept stores whichever response it receives, so arrival order does not matter. The building
 * step merges odds and stats into the related beans on a background thread and wraps each match
 * except the current one. It marks each wrapped match with its followed state, serialises the list
 * to JSON and posts it back to the view model on the UI thread.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.response.MatchRelateResponse;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.ui.detail.vm.MatchDetailVM;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Its fields are the shared state between calls. After all three responses are present, any later
 * accept call with a fresh response rebuilds and reposts the whole list.
 */
public class RelateMatchConsumer implements Consumer<Object> {
    private MatchListPeriodAndStatsResponse periodAndStatsResponse = null;
    private MatchRelateResponse relateResponse = null;
    private MatchListOdsResponse odsResponse = null;
    private MatchDetailVM detailVM;
    /**
     * Id of the match shown on the detail screen; it is excluded from the related list.
     */
    private int matchId;
    /**
     * Passed to the followed lookup as part of its key alongside match id, user id and device id.
     */
    private int followSource;
    public RelateMatchConsumer(MatchDetailVM detailVM, int matchId, int followSource) {
        this.detailVM = detailVM;
        this.matchId = matchId;
        this.followSource = followSource;
    }
    @Override
    public void accept(Object o) throws Exception {
        Logan.log("scorelist--> accept, object=" + o);
        // Objects of any other type are still logged but change no field. They also trigger a
        // rebuild if all three responses are already held.
        if (o != null && o instanceof MatchListPeriodAndStatsResponse) {
            periodAndStatsResponse = (MatchListPeriodAndStatsResponse) o;
        } else if (o != null && o instanceof MatchRelateResponse) {
            relateResponse = (MatchRelateResponse) o;
        } else if (o != null && o instanceof MatchListOdsResponse) {
            odsResponse = (MatchListOdsResponse) o;
        }
        // Waits until every one of the three responses has arrived at least once; until then each
        // call only records its argument.
        if (periodAndStatsResponse == null || odsResponse == null || relateResponse == null) {
            return;
        }
        // The merge and the followed lookups run off the UI thread. The result comes back through
        // doInUIThread as a JSON string.
        RxJavaUtils.execute(new RxAsyncTask<MatchRelateResponse, String>(relateResponse) {
            @Override
            public String doInThread(MatchRelateResponse data) {
                List<MatchScheduleScoreBean> list = new ArrayList<>();
                if (odsResponse != null) {
                    // Odds go onto adO and period/stats onto period and penalty, so the two merges
                    // touch different fields and their order does not affect the result.
                    MergeDataUtil.mergeOdsIntoRelateResponse(data, odsResponse);
                }
                if (periodAndStatsResponse != null) {
                    MergeDataUtil.mergePeriodAndStatsIntoRelateResponse(data, periodAndStatsResponse);
                    List<MatchScheduleListItemBean> going = data.getGoing();
                    List<MatchScheduleListItemBean> uncoming = data.getUncoming();
                    for (MatchScheduleListItemBean bean : going) {
                        // Skips the match the detail screen is already showing, so it never
                        // appears in its own related list.
                        if (bean.getMatchId() == matchId) continue;
                        // Going rows are wrapped with the argument pair (1, 2) and uncoming rows
                        // below with (2, 1). That pair is the only difference between the two
                        // loops.
                        MatchScheduleScoreBean relateMatchBean = new MatchScheduleScoreBean(bean, 1, 2);
                        // Followed state becomes 1 when the repository finds a follow record for
                        // this match, source, user and device, and 0 otherwise.
                        int focus = FollowedRepository.isFollowed(String.valueOf(relateMatchBean.match.getMatchId()), String.valueOf(followSource), String.valueOf(LoginManager.getUid2()), AppUtils.getDeviceId()) ? 1 : 0;
                        relateMatchBean.match.setFocus(focus);
                        list.add(relateMatchBean);
                    }
                    for (MatchScheduleListItemBean bean : uncoming) {
                        if (bean.getMatchId() == matchId) continue;
                        MatchScheduleScoreBean relateMatchBean = new MatchScheduleScoreBean(bean, 2, 1);
                        int focus = FollowedRepository.isFollowed(String.valueOf(relateMatchBean.match.getMatchId()), String.valueOf(followSource), String.valueOf(LoginManager.getUid2()), AppUtils.getDeviceId()) ? 1 : 0;
                        relateMatchBean.match.setFocus(focus);
                        list.add(relateMatchBean);
                    }
                }
                // An empty list still serialises to an empty JSON array, so the UI is always
                // handed a string even when every related match was filtered out.
                return JsonUtil.toJson(list);
            }

            @Override
            public void doInUIThread(String data) {
                // The JSON list is delivered through relateError's setData. The overRefresh event
                // is posted afterwards so listeners can end their refresh state.
                detailVM.relateError.setData(data);
                LiveEventBus.get("overRefresh", String.class).post("overRefresh");
            }
        });
    }
}
