/*
 * Loads live rooms that match a keyword through LiveHttpApi, sending type code "3", and publishes
 * them on the refreshData stream from LoadMoreVM, wrapped in a LiveDataResult that holds either
 * the room list or the error. load, the LoadMoreVM hook, calls loadLiveRooms with the keyword set
 * earlier through setKeyword.
 */
package com.mitebex.mobile1.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearch;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchLive;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;

import java.util.List;

public class LiveSearchResultLiveVM extends LoadMoreVM<LiveSearchLive>{

    private LiveHttpApi api = new LiveHttpApi();

    private String keyword;

    public LiveSearchResultLiveVM(@NonNull Application application) {
        super(application);
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    @Override
    protected void load() {
        loadLiveRooms();
    }

    /**
     * 加载直播间
     */
    public void loadLiveRooms(){
        // A null body on success posts nothing, so observers keep their last result; a failure
        // always posts a result carrying the error code and message.
        onScopeStart(api.liveSearch(keyword,"3",null,new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                if(data != null){
                    List<LiveSearchLive> anchors = data.getLiveRooms();
                    LiveDataResult<List<LiveSearchLive>> result = new LiveDataResult<>();
                    result.setData(anchors);
                    refreshData.setValue(result);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<LiveSearchLive> > result = new LiveDataResult<>();
                result.setError(errCode,errMsg);
                refreshData.setValue(result);
            }
        }));
    }
}
