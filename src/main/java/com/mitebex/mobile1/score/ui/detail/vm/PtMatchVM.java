/*
 * Loads a match's data and its AI read text by match id into LiveDataWrap holders, with each
 * callback setting data on success, or the code and message on failure. Both loaders return at
 * once for a null or empty id and hand what the API call returns to onScopeStart.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.PtMatchBean;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

/**
 * Exposes three result wrappers: matchResult for match data, textResult for the AI read text, and
 * aiResult, which AiResultCallback fills.
 */
public class PtMatchVM extends BaseViewModel {
    private MatchHttpApi matchApi = new MatchHttpApi();

    public LiveDataWrap<PtMatchBean> aiResult = new LiveDataWrap<>();
    public LiveDataWrap<String> textResult = new LiveDataWrap<>();

    public LiveDataWrap<PtMatchBean> matchResult = new LiveDataWrap<>();

    /**
     * AiResultCallback resets this to 0 after every response, whether it succeeds or fails.
     */
    long lastRequestTime = 0;

    public PtMatchVM(@NonNull Application application) {
        super(application);
    }

    public void loadPtMatch(String matchId) {
        if (TextUtils.isEmpty(matchId)) return;
        onScopeStart(matchApi.getPtMatch(matchId, new ScopeCallback<PtMatchBean>(this) {
            @Override
            public void onSuccess(PtMatchBean ptMatchBean) {
                // The bean is stored as received, including null; no check is made here.
                matchResult.setData(ptMatchBean);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchResult.setError(code, msg);
            }
        }));
    }

    public void loadPtMatchText(String matchId) {
        if (TextUtils.isEmpty(matchId)) return;
        onScopeStart(matchApi.getAiMatchRead(matchId, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                textResult.setError(code, msg);
            }

            @Override
            public void onSuccess(String s) {
                // The text is published as received, which may be null or empty.
                textResult.setData(s);
            }
        }));
    }

    /**
     * Built with a null scope rather than a view model, so viewModel must be assigned before a
     * response arrives; each success is logged under the tag openai.
     */
    static class AiResultCallback extends ScopeCallback<PtMatchBean> {
        PtMatchVM viewModel;

        @Override
        public void onSuccess(PtMatchBean ptMatchBean) {
            Log.e("openai", "onSuccess: openai");
            viewModel.lastRequestTime = 0;
            viewModel.aiResult.setData(ptMatchBean);
        }

        @Override
        public void onFailed(int code, String msg) {
            viewModel.lastRequestTime = 0;
            viewModel.aiResult.setError(code, msg);
        }

        protected AiResultCallback() {
            super(null);
        }
    }
}
