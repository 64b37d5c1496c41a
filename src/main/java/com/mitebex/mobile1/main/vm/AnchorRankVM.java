/*
 * Wraps LiveHttpApi calls for an anchor's ranking screens in a view model. The two request methods
 * keep no state and hand the server's result to a caller-supplied LifecycleCallback.
 * loadContributionRank instead publishes a contribution list through rankData, padded with
 * placeholder entries so observers get at least ten rows. Observers read rankData via getRankData,
 * and both successes and failures land there, as data or as an error.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;

public class AnchorRankVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    public AnchorRankVM(@NonNull Application application) {
        super(application);
    }

    public void requestAnchorRank( String anchorId, LifecycleCallback callback) {
        // Raw ScopeCallback bound to this view model; both outcomes are forwarded unchanged, so
        // the caller decides how to treat the untyped result object.
        liveHttpApi.getAnchorRank(anchorId, new ScopeCallback(this) {
            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code,msg);
            }

            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);

            }
        });
    }

    public void requestAnchorRankBoard( String anchorId, LifecycleCallback callback) {
        // Same pass-through as requestAnchorRank, against the rank-board endpoint.
        liveHttpApi.getAnchorRankBoard(anchorId, new ScopeCallback(this) {
            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code,msg);
            }

            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);

            }
        });
    }

    /**
     * A single stream serves both contribution-rank sources, so whichever request finishes last
     * decides what observers see.
     */
    private LiveDataWrap<List<AnchorContribution>> rankData = new LiveDataWrap<>();

    public LiveDataWrap<List<AnchorContribution>> getRankData() {
        return rankData;
    }

    public void loadContributionRank(String anchorId,int type) {
        // type 0 selects the primary rank endpoint, and every other value, negative ones included,
        // falls through to the secondary one. Both branches register through onScopeStart and
        // treat results identically.
        if(type==0){
            onScopeStart(liveHttpApi.getPrimaryContributionRank(anchorId, new ScopeCallback<List<AnchorContribution>>(this) {
                @Override
                public void onFailed(int code, String msg) {
                    rankData.setError(code, msg);
                }

                @Override
                public void onSuccess(List<AnchorContribution> contributions) {
                    // 不足10条时用占位数据补齐
                    if (contributions.size() < 10) {
                        // Example: 7 entries give limit 3, so three placeholders are appended to
                        // reach 10 rows. With 10 or more entries the block is skipped and the list
                        // is published as received. Placeholders are appended to the response list
                        // itself and only their userId is set.
                        int limit = 10 - contributions.size();
                        for (int i = 0; i < limit; i++) {
                            AnchorContribution placeholder = new AnchorContribution();
                            placeholder.setUserId("没有用户,占位置用的");
                            contributions.add(placeholder);
                        }
                    }
                    rankData.setData(contributions);
                }
            }));
        }else {
            onScopeStart(liveHttpApi.getSecondaryContributionRank(anchorId, new ScopeCallback<List<AnchorContribution>>(this) {
                @Override
                public void onFailed(int code, String msg) {
                    rankData.setError(code, msg);
                }

                @Override
                public void onSuccess(List<AnchorContribution> contributions) {
                    // 不足10条时用占位数据补齐
                    if (contributions.size() < 10) {
                        int limit = 10 - contributions.size();
                        for (int i = 0; i < limit; i++) {
                            AnchorContribution placeholder = new AnchorContribution();
                            placeholder.setUserId("没有用户,占位置用的");
                            contributions.add(placeholder);
                        }
                    }
                    rankData.setData(contributions);
                }
            }));
        }


    }
}
