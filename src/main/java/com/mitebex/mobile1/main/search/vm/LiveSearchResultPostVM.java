/*
 * Runs a keyword search for community posts and posts the CommunityPost list, or the failure code
 * and message, through the inherited refreshData LiveData. setKeyword must be called before
 * loadPosts, as the stored keyword is sent unchecked.
 */
package com.mitebex.mobile1.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearch;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.data.CommunityPost;

import java.util.List;

/**
 * 帖子搜索结果
 *
 */

public class LiveSearchResultPostVM extends LoadMoreVM<CommunityPost> {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    private String keyword;

    public LiveSearchResultPostVM(@NonNull Application application) {
        super(application);
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void loadPosts() {
        // Passes the fixed argument "6" and no handler, then gives the returned request to
        // onScopeStart with a callback bound to this view model.
        onScopeStart(liveHttpApi.liveSearch(keyword, "6",null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch result) {
                // When the result is null nothing is posted, so observers keep their previous
                // value.
                if (result != null) {
                    List<CommunityPost> posts = result.getPostList();
                    LiveDataResult<List<CommunityPost>> liveDatResult = new LiveDataResult<>();
                    liveDatResult.setData(posts);
                    refreshData.setValue(liveDatResult);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<List<CommunityPost>> liveDatResult = new LiveDataResult<>();
                liveDatResult.setError(code, error);
                refreshData.setValue(liveDatResult);
            }
        }));
    }

    @Override
    protected void load() {
        loadPosts();
    }

}
