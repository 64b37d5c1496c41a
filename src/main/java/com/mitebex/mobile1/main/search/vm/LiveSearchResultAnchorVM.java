/*
 * Loads anchor search results for one keyword through LiveHttpApi and publishes them on
 * refreshData, the stream LoadMoreVM provides, wrapped in a LiveDataResult that holds either the
 * anchor list or the error code and message. load, the LoadMoreVM hook, runs searchAnchors with
 * the keyword set earlier through setKeyword. A separate followResult stream reports follow
 * outcomes: an empty string on success, or an error message that falls back to a fixed failure
 * text when the server sends none.
 */
package com.mitebex.mobile1.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearch;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchAnchor;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;

import java.util.List;

public class LiveSearchResultAnchorVM extends LoadMoreVM<LiveSearchAnchor>{

    private LiveHttpApi api = new LiveHttpApi();

    private String keyword;

    /**
     * Written both by follow and by UnfollowCallback; observers read it through getFollowResult.
     */
    LiveDataWrap<String> followResult = new LiveDataWrap<>();


    public LiveSearchResultAnchorVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Only accessKey goes to followAnchor. On success an empty string is posted; on failure an
     * empty errMsg is replaced by the default text.
     */
    public void follow(long anchorId, String accessKey){
        api.followAnchor(accessKey,new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                followResult.setData("");
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                followResult.setError(errCode,TextUtils.isEmpty(errMsg) ? "关注失败" : errMsg);
            }
        });
    }

    public LiveDataWrap<String> getFollowResult() {
        return followResult;
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }


    @Override
    protected void load() {
        searchAnchors();
    }

    /**
     * 搜索主播
     */
    public void searchAnchors(){
        // The request is handed to onScopeStart, with "2" as the type code this view model sends.
        // A null body on success posts nothing, so observers keep their last value; a failure
        // always posts an error result.
        onScopeStart(api.liveSearch(keyword, "2",null,new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch liveSearch) {
                if (liveSearch != null) {
                    List<LiveSearchAnchor> anchors = liveSearch.getAnchors();
                    LiveDataResult<List<LiveSearchAnchor>> result = new LiveDataResult<>();
                    result.setData(anchors);
                    refreshData.setValue(result);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<LiveSearchAnchor>> result = new LiveDataResult<>();
                result.setError(errCode,errMsg);
                refreshData.setValue(result);
            }
        }));
    }

    /**
     * Maps an unfollow outcome onto followResult with its own default failure text. Both callbacks
     * dereference the viewModel field, so it must be assigned before either one runs.
     */
    static class UnfollowCallback extends ScopeCallback {

        LiveSearchResultAnchorVM viewModel;

        @Override
        public void onFailed(int errCode, String errMsg) {
            this.viewModel.followResult.setError(errCode, TextUtils.isEmpty(errMsg) ? "取消关注失败" : errMsg);
        }

        @Override
        public void onSuccess(Object data) {
            this.viewModel.followResult.setData("");
        }

        protected UnfollowCallback() {
            super(null);
        }
    }
}
