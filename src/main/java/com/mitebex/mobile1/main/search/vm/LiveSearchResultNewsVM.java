/*
 * Runs a keyword search for news and posts the InfoNews list, or the failure code and message,
 * through the inherited refreshData LiveData. Unlike the match, post and team searches, it passes
 * a LiveSearchNewsHandler into the request. The keyword must be set before loadNews runs.
 */
package com.mitebex.mobile1.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearch;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.common.vm.LiveSearchNewsHandler;
import com.mitebex.mobile1.information.data.InfoNews;

import java.util.List;

/**
 * 新闻搜索结果
 *
 */

public class LiveSearchResultNewsVM extends LoadMoreVM<InfoNews> {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * One handler instance, passed into every news search this view model makes.
     */
    private LiveSearchNewsHandler newsHandler = new LiveSearchNewsHandler();
    private String keyword;

    public LiveSearchResultNewsVM(@NonNull Application application) {
        super(application);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void loadNews() {
        // Sends the fixed argument "5" together with the handler.
        onScopeStart(liveHttpApi.liveSearch(keyword, "5",newsHandler, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch result) {
                // A null result posts nothing. A non-null result posts its news list unchanged,
                // with no per-item processing.
                if (result != null) {
                    List<InfoNews> newses = result.getNewsList();
                    LiveDataResult<List<InfoNews>> liveDatResult = new LiveDataResult<>();
                    liveDatResult.setData(newses);
                    refreshData.setValue(liveDatResult);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<List<InfoNews>> liveDatResult = new LiveDataResult<>();
                liveDatResult.setError(code, error);
                refreshData.setValue(liveDatResult);
            }
        }));
    }

    @Override
    protected void load() {
        loadNews();
    }

}
