/*
 * Holds a ranking contribution list in contributionListData and defines two callback classes that
 * write a request's result into a given view model's holder. contributionListData is
 * package-private so the nested callbacks can reach it through their viewModel field.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;

/**
 *
 * 描述：主播新排行榜
 */

public class AnchorNewRankVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi  = new LiveHttpApi();

    LiveDataWrap<List<AnchorContribution>> contributionListData = new LiveDataWrap<>();

    public AnchorNewRankVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sets data on success and the error code and message on failure; viewModel must be assigned
     * before a result arrives, since neither method checks it for null.
     */
    static class PrimaryRankCallback extends ScopeCallback<List<AnchorContribution>> {
        // 接收排行榜结果的ViewModel
        AnchorNewRankVM viewModel;

        @Override
        public void onFailed(int code, String errorMsg) {
            viewModel.contributionListData.setError(code, errorMsg);
        }

        @Override
        public void onSuccess(List<AnchorContribution> data) {
            viewModel.contributionListData.setData(data);
        }

        /**
         * Passes null to the ScopeCallback constructor, where the other view models here pass
         * themselves.
         */
        protected PrimaryRankCallback() {
            super(null);
        }
    }

    /**
     * This class writes to the same holder as PrimaryRankCallback, so whichever request finishes last
     * sets the value. viewModel must be assigned before any callback runs.
     */
    static class SecondaryRankCallback extends ScopeCallback<List<AnchorContribution>> {
        // 接收排行榜结果的ViewModel
        AnchorNewRankVM viewModel;

        @Override
        public void onFailed(int code, String errorMsg) {
            viewModel.contributionListData.setError(code, errorMsg);
        }

        @Override
        public void onSuccess(List<AnchorContribution> data) {
            viewModel.contributionListData.setData(data);
        }

        protected SecondaryRankCallback() {
            super(null);
        }
    }
}
