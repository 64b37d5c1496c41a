/*
 * Collects the items of the merged schedule, odds and period/stats stream. It posts the schedule
 * once, after both the schedule and the period/stats have arrived. At that point the odds are
 * merged in, fresh ones if already received or otherwise those in a static weak-reference cache,
 * and an "overRefresh" event is posted. Odds that arrive later go to the separate odds LiveData.
 * Every odds response also refreshes the static cache, which all instances share.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.baselib.data.match.MatchOdsBean;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MatchConsumer implements Consumer<Object> {
    /**
     * Shared by all consumers. Entries stay in the map after their bean is collected; reads skip
     * them, and new odds for the same key replace them.
     */
    public static HashMap<Integer, WeakReference<MatchOdsBean>> odsCache = new HashMap<>();

    /**
     * Flips once, so each consumer posts its schedule at most once; a later schedule only replaces
     * the stored field.
     */
    boolean started = false;
    private MatchScheduleTodayResponse scheduleResponse = null;
    private MatchListOdsResponse odsResponse = null;
    private MatchListPeriodAndStatsResponse periodAndStatsResponse = null;
    private LiveDataWrap<MatchScheduleTodayResponse> scheduleLiveData = null;
    private LiveDataWrap<MatchListOdsResponse> odsLiveData = null;
    private RefreshType refreshType;
    private String requestParams;

    public MatchConsumer(String requestParams, LiveDataWrap<MatchScheduleTodayResponse> scheduleLiveData, LiveDataWrap<MatchListOdsResponse> odsLiveData, RefreshType refreshType) {
        this.scheduleLiveData = scheduleLiveData;
        this.odsLiveData = odsLiveData;
        this.refreshType = refreshType;
        this.requestParams = requestParams;
    }

    /**
     * Copies the beans that are still reachable into a fresh response; cleared references are left
     * out.
     */
    public static synchronized MatchListOdsResponse buildOdsResponseFromCache() {
        MatchListOdsResponse mOdsResponse = new MatchListOdsResponse();
        HashMap<Integer, MatchOdsBean> datList = new HashMap<>();
        if (null != odsCache) {
            for (Map.Entry<Integer, WeakReference<MatchOdsBean>> entry : odsCache.entrySet()) {
                try {
                    WeakReference<MatchOdsBean> re = entry.getValue();
                    if (re == null) {
                        continue;
                    }
                    MatchOdsBean item = re.get();
                    if (null != item) {
                        datList.put(entry.getKey(), item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mOdsResponse.dataList = datList;

        return mOdsResponse;
    }

    /**
     * Adds or replaces entries by key and never removes older keys.
     */
    public static synchronized void cacheOds(MatchListOdsResponse response) {
        if (response != null && response.dataList != null) {
            for (Map.Entry<Integer, MatchOdsBean> entry : response.dataList.entrySet()) {
                odsCache.put(entry.getKey(), new WeakReference<MatchOdsBean>(entry.getValue()));
            }
        }
    }

    @Override
    public void accept(Object o) throws Exception {
        Logan.log("scorelist--> accept, object="+o);
        if (o instanceof MatchScheduleTodayResponse) {
            this.scheduleResponse = (MatchScheduleTodayResponse) o;
        } else if (o instanceof MatchListOdsResponse) {
            this.odsResponse = (MatchListOdsResponse) o;
            cacheOds(this.odsResponse);
        } else if (o instanceof MatchListPeriodAndStatsResponse) {
            periodAndStatsResponse = (MatchListPeriodAndStatsResponse) o;
        }
        // Odds are optional for the first post. If the order is odds, schedule, period, the post
        // happens on the period item with the fresh odds. If it is schedule, period, odds, the
        // cached odds are used first and the late odds are then posted on odsLiveData.
        if (this.scheduleResponse != null && periodAndStatsResponse != null && !started) {
            started = true;
            if (this.odsResponse != null) {
                MergeDataUtil.mergeOdsIntoTodayResponse(this.scheduleResponse, this.odsResponse);
            } else {
                // No fresh odds yet: merge the cached ones instead
                MatchListOdsResponse response = buildOdsResponseFromCache();
                MergeDataUtil.mergeOdsIntoTodayResponse(this.scheduleResponse, response);
            }
            if (this.periodAndStatsResponse != null) {
                MergeDataUtil.mergePeriodAndStatsIntoTodayResponse(this.scheduleResponse, this.periodAndStatsResponse);
            }
            scheduleLiveData.postDataWithTag(this.scheduleResponse, refreshType);

            LiveEventBus.get("overRefresh", String.class).post("overRefresh");
        } else if (started && o instanceof MatchListOdsResponse) {
            odsLiveData.postDataWithTag(this.odsResponse, refreshType);
        }
    }
}
