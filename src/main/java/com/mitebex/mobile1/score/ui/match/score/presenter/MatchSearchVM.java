/*
 * Sends a search keyword to the server and publishes each outcome into searchResult, either as
 * data or as an error with code -1.
 */
package com.mitebex.mobile1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.MatchSearch;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;

import java.util.List;

/**
 * @className: MatchSearchVM
 * @description: 搜索的VM
 */
public class MatchSearchVM extends BaseViewModel {

    public MutableLiveData<LiveDataResult<List<MatchSearch>>> searchResult = new MutableLiveData<>();

    private MatchHttpApi api = new MatchHttpApi();

    public MatchSearchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The keyword is passed unchanged, and every call overwrites searchResult with its own
     * outcome.
     */
    public void search(String keyword) {
        
        api.searchMatches(keyword, new ScopeCallback<List<MatchSearch>>(this) {
            
            @Override
            public void onFailed(int errorCode, @NonNull  String errorMsg) {
                LiveDataResult<List<MatchSearch>> err = new LiveDataResult<>();
                // An empty server message is replaced by a fixed default text; errorCode is not
                // passed on.
                err.setError(-1, TextUtils.isEmpty(errorMsg) ? "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5" : errorMsg);
                searchResult.setValue(err);
            }

            @Override
            public void onSuccess(List<MatchSearch> list) {
                // A null list is treated as a failure, while an empty list is published as
                // successful empty data.
                if (list == null) {
                    onFailed(-1, "");
                } else {
                    LiveDataResult<List<MatchSearch>> res = new LiveDataResult<>();

                    res.setData(list);

                    searchResult.setValue(res);
                }
            }
        });
        
    }
    
}
