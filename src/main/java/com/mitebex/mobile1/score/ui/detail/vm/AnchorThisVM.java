/*
 * Loads the anchor group for a match and publishes it through one MutableLiveData as a
 * LiveDataResult holding either data or an error. The pt argument chooses which of two
 * MatchHttpApi endpoints is used, and both paths post the same way. A separate method fetches an
 * anchor link through LiveHttpApi and hands the callback straight to that API without touching
 * view model state.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.anchor.MatchAnchorGroup;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.score.R;

public class AnchorThisVM extends BaseViewModel {
    private MatchHttpApi matchApi;
    private LiveHttpApi liveApi;

    /**
     * Shared by both fetch paths, so observers cannot tell which endpoint produced a result.
     */
    public MutableLiveData<LiveDataResult<MatchAnchorGroup> > anchorResultLive;

    public AnchorThisVM(@NonNull Application application) {
        super(application);
        this.matchApi = new MatchHttpApi();
        this.liveApi = new LiveHttpApi();
        this.anchorResultLive = new MutableLiveData<>();
    }

    /**
     * When pt is 1, the request goes through fetchMatchLive; any other value uses
     * getMatchLiveAnchors. pid is sent as its decimal string, so 42 becomes "42".
     */
    public void loadAnchorGroup(int pid, int pt) {
        if (pt == 1) {
            fetchAnchorGroup(pid);
        } else {
            matchApi.getMatchLiveAnchors(pid + "",
                    new ScopeCallback<MatchAnchorGroup>(this) {
                        @Override
                        public void onSuccess(MatchAnchorGroup group) {
                            LiveDataResult<MatchAnchorGroup> res =
                                    new LiveDataResult<>();
                            group.setOtherMatchList(group.getOtherMatchList());
                            group.setMatchList(group.getMatchList());
                            res.setData(group);
                            anchorResultLive.setValue(res);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            LiveDataResult<MatchAnchorGroup> res =
                                    new LiveDataResult<>();
                            // An empty or null message is replaced with R.string.n_5.
                            res.setError(code, TextUtils.isEmpty(msg) ?
                                    AppUtils.getString(R.string.n_5) : msg);
                            anchorResultLive.setValue(res);
                        }
                    });
        }
    }

    /**
     * Public as well, so it can be called directly to skip the pt check.
     */
    public void fetchAnchorGroup(int pid) {
        matchApi.fetchMatchLive(pid + "", new ScopeCallback<MatchAnchorGroup>(this) {
            @Override
            public void onSuccess(MatchAnchorGroup group) {
                LiveDataResult<MatchAnchorGroup> res = new LiveDataResult<>();
                group.setOtherMatchList(group.getOtherMatchList());
                group.setMatchList(group.getMatchList());
                res.setData(group);
                anchorResultLive.setValue(res);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<MatchAnchorGroup> res =
                        new LiveDataResult<>();
                res.setError(code, TextUtils.isEmpty(msg) ?
                        AppUtils.getString(R.string.n_5) : msg);
                anchorResultLive.setValue(res);
            }
        });
    }

    /**
     * isBB picks the request by match id alone, and otherwise the request that also sends tag. The
     * result goes to the caller's callback instead of to a LiveData field.
     */
    public void loadAnchorLink(boolean isBB, String matchId, String tag,
                               LifecycleCallback<String> callback) {
        if (isBB) {
            liveApi.requestAnchorLink(matchId, callback);
        } else {
            liveApi.requestAnchorLinkByTag(matchId, tag, callback);
        }
    }
}
