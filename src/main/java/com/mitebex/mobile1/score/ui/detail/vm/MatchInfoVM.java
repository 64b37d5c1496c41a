/*
 * Loads the tips list for one match and exposes it through matchTips for the UI to observe, with
 * failures posted as an error code and message on the same wrapper.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.MatchTipsBean;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;

public class MatchInfoVM extends BaseViewModel {
    MatchHttpApi matchApi = new MatchHttpApi();
    public LiveDataWrap<List<MatchTipsBean>> matchTips = new LiveDataWrap<>();

    public MatchInfoVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The callback is scoped to this view model; each call posts either the list or the error into
     * matchTips.
     */
    public void loadMatchTips(int matchId) {
        matchApi.fetchMatchTips(matchId, new ScopeCallback<List<MatchTipsBean>>(this) {
            @Override
            public void onFailed(int i, String s) {
                matchTips.setError(i,s);
            }

            @Override
            public void onSuccess(List<MatchTipsBean> data) {
                matchTips.setData(data);
            }
        });
    }
}
