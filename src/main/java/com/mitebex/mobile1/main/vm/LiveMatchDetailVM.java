/*
 * Loads one match by its gid and publishes only the match's sport id, or the request's error, on a
 * single LiveDataWrap that the screen observes.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.data.MatchItemBean;

public class LiveMatchDetailVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();

    public LiveDataWrap<Integer> sportIdLiveData = new LiveDataWrap<Integer>();

    public LiveMatchDetailVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatchDetail(String gid) {
        // The request object returned by getMatchInfo is handed to onScopeStart from
        // BaseViewModel; a failure is published as an error carrying the server's code and message
        // unchanged.
        onScopeStart(httpApi.getMatchInfo(gid, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onFailed(int i, String s) {
                sportIdLiveData.setError(i, s);
            }

            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                // Only the sport id of the loaded match reaches observers, not the MatchItemBean
                // itself.
                sportIdLiveData.setData(matchItemBean.getSportId());
            }
        }));
    }
}
