/*
 * Loads the full score for one baseball match and publishes it through scoreWrap, which carries
 * either the data or an error code and message.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.im.entity.BaseballAllScore;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

public class BaseballMatchOutsVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();

    public BaseballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    private LiveDataWrap<BaseballAllScore> scoreWrap = new LiveDataWrap<>();

    public LiveDataWrap<BaseballAllScore> getScoreWrap() {
        return scoreWrap;
    }


    /**
     * 加载比分数据
     */
    public void loadScore(int matchId) {
        // The handle returned by getBaseballScore is handed to onScopeStart from BaseViewModel. A
        // reply goes to setData on success or to setError on failure, so observers of scoreWrap
        // see one or the other for each request.
        onScopeStart(api.getBaseballScore(matchId, new ScopeCallback<BaseballAllScore>(this) {
            @Override
            public void onSuccess(BaseballAllScore data) {
                scoreWrap.setData(data);
            }

            @Override
            public void onFailed(int code, String error) {
                scoreWrap.setError(code, error);
            }
        }));
    }

}
