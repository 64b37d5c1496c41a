/*
 * Wraps two MainHttpApi requests for the main screen. getMatchTabList hands a fetched MatchTabBean
 * to ScoreTabUtil for storage and only logs failures. report posts an activation access log and
 * sets a stored boolean on success. Neither method returns anything, so callers see the outcome
 * only through those stored values.
 */
package com.mitebex.mobile.xmsport.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile.xmsport.httpapi.MainHttpApi;
import com.mitebex.mobile1.common.api.bean.MatchTabBean;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.util.ScoreTabUtil;
import com.scorenet.sncomponent.loglib.Logan;

public class MainVM extends BaseViewModel {

    private final MainHttpApi mainHttpApi = new MainHttpApi();

    public MainVM(@NonNull Application application) {
        super(application);
    }

    public void getMatchTabList() {
        // A plain ApiCallback is used here, whereas report passes this view model into
        // ScopeCallback.
        mainHttpApi.getMatchTabList(new ApiCallback<MatchTabBean>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                Logan.log("获取tab数据" + errCode + "  " + errMsg);
            }

            @Override
            public void onSuccess(MatchTabBean matchTabBean) {
                ScoreTabUtil.saveMatchTab(matchTabBean);
            }
        });
    }

    public void report(int activityType) {
        mainHttpApi.postActivationAccessLog(activityType, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                // The flag is written only on success; a failed post leaves it as it was.
                SpUtil.putBoolean("ACTIVATION_ACCESS_LOG", true);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

}
