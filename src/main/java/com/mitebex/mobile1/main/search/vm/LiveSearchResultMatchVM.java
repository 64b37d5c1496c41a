/*
 * Runs a keyword search for matches and posts the list, or the failure code and message, through
 * the inherited refreshData LiveData. setKeyword must be called before loadMatches or load,
 * because the stored keyword is sent as it is. Before the list is posted, each MatchInfo gets a
 * formatted date. getTopAnchorId is separate from the search: it ranks a caller's anchor list by
 * hot value.
 */
package com.mitebex.mobile1.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearch;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.common.utils.TimeUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 比赛搜索结果
 *
 */

public class LiveSearchResultMatchVM extends LoadMoreVM<MatchInfo> {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    private String keyword;

    public LiveSearchResultMatchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Orders AnchorInfo2 items by anchor hot value, highest first. For example, hot "120" against
     * "80" gives a diff of 40, so it returns -1 and "120" sorts first. Checking the sign of the
     * long difference avoids narrowing it to the int that compare returns.
     */
    private Comparator hotComparator = (Comparator<AnchorInfo2>) (info, info1) -> {

            long diff = (StringParser.toLong(info.getAnchorHot()) - StringParser.toLong(info1.getAnchorHot()));
            if ( diff > 0)
                return -1;
            else if ( diff < 0)
                return 1;
            else
                return 0 ;

    };

    /**
     * 找出人气最高的主播id
     */
    public String getTopAnchorId(List<AnchorInfo2> anchorInfos){
        // Sorts the caller's list in place, so the caller sees the new order afterwards. An empty
        // list makes get(0) throw IndexOutOfBoundsException.
        Collections.sort(anchorInfos,hotComparator);
        return anchorInfos.get(0).getAnchorId();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void loadMatches() {
        // Sends the fixed argument "4" with no handler and hands the returned request to
        // onScopeStart, with a callback tied to this view model.
        onScopeStart(liveHttpApi.liveSearch(keyword, "4",null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch result) {
                // A null result posts nothing, so observers keep their last value.
                if (result != null) {
                    List<MatchInfo> matchInfos = result.getMatchList();

                    if(matchInfos.size() > 0){
                        for(int i = 0;i < matchInfos.size(); i++){
                            MatchInfo matchInfo = matchInfos.get(i);
                            // Parses matchTime as a long and formats it as year-month-day into
                            // matchDate, so every item carries its display date before observers
                            // see the list.
                            matchInfo.setMatchDate(TimeUtil.formatTime(StringParser.toLong(matchInfo.getMatchTime()),"yyyy-MM-dd"));
                        }
                    }

                    LiveDataResult<List<MatchInfo>> liveDatResult = new LiveDataResult<>();
                    liveDatResult.setData(matchInfos);
                    refreshData.setValue(liveDatResult);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<List<MatchInfo>> liveDatResult = new LiveDataResult<>();
                liveDatResult.setError(code, error);
                refreshData.setValue(liveDatResult);
            }
        }));
    }

    @Override
    protected void load() {
        loadMatches();
    }

}
