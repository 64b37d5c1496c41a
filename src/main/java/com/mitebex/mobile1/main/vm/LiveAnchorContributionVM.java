/*
 * Publishes anchor contributions, or an error, through contributionLiveData by way of
 * ContributionListCallback. No request is started in this class.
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

public class LiveAnchorContributionVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    /**
     * Package-private so ContributionListCallback can publish results to it.
     */
    LiveDataWrap<List<AnchorContribution>> contributionLiveData = new LiveDataWrap<>();

    public LiveAnchorContributionVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Built with a null scope, and viewModel must be set before any result arrives. A null list is
     * passed on as data, not turned into an error.
     */
    static class ContributionListCallback extends ScopeCallback<List<AnchorContribution>> {
        LiveAnchorContributionVM viewModel;

        @Override
        public void onSuccess(List<AnchorContribution> anchorContributions) {
            viewModel.contributionLiveData.setData(anchorContributions);
        }

        @Override
        public void onFailed(int code, String errorMsg) {
            viewModel.contributionLiveData.setError(code, errorMsg);
        }

        protected ContributionListCallback() {
            super(null);
        }
    }
}
