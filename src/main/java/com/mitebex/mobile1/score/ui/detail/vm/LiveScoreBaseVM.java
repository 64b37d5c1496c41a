/*
 * Fetches one match's details for the live room's data pages and publishes them, or the error code
 * and message, through matchDetailData.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.data.MatchItemBean;

/**
 * 直播间“数据”页（LiveScore*Fragment）的比赛信息。
 */
public class LiveScoreBaseVM extends BaseViewModel {

    /**
     * Observers receive the full MatchItemBean on success, or the code and message on failure.
     */
    public LiveDataWrap<MatchItemBean> matchDetailData = new LiveDataWrap<>();

    private final MatchHttpApi api = new MatchHttpApi();

    public LiveScoreBaseVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call sends a fresh request, and the latest reply to arrive overwrites matchDetailData.
     */
    public void requestMatchDetail(int matchId) {
        api.fetchMatchItemWithCallback(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean data) {
                matchDetailData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchDetailData.setError(code, msg);
            }
        });
    }
}
