/*
 * Runs a keyword search for teams and posts the Teams list, or the failure code and message,
 * through the inherited refreshData LiveData. It uses the same request-and-publish steps as the
 * match, news and post search view models. It differs only in the fixed argument "8" and in
 * reading the team list.
 */
package com.mitebex.mobile1.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearch;
import com.mitebex.mobile1.baselib.data.live.data.entity.Teams;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;

import java.util.List;

/**
 * 队伍搜索结果
 *
 */

public class LiveSearchResultTeamhVM extends LoadMoreVM<Teams> {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Null until setKeyword runs; loadTeams sends whatever value is held here.
     */
    private String keyword;

    public LiveSearchResultTeamhVM(@NonNull Application application) {
        super(application);
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void loadTeams() {
        onScopeStart(liveHttpApi.liveSearch(keyword, "8",null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch result) {
                if (result != null) {
                    List<Teams> teams = result.getTeamList();
                    LiveDataResult<List<Teams>> liveDatResult = new LiveDataResult<>();
                    liveDatResult.setData(teams);
                    refreshData.setValue(liveDatResult);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // A failure posts a new result holding only the code and message, with no data
                // set.
                LiveDataResult<List<Teams>> liveDatResult = new LiveDataResult<>();
                liveDatResult.setError(code, error);
                refreshData.setValue(liveDatResult);
            }
        }));
    }

    @Override
    protected void load() {
        loadTeams();
    }

}
