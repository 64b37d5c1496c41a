package com.mitebex.mobile1.score.ui.detail.vm;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.data.live.NoticeBean;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;

/**
 * A notice counts as success only when it has a non-empty value.
 */
class MatchLiveChatVM$12 extends ScopeCallback<NoticeBean> {
    MatchLiveChatVM viewModel;

    @Override
    public void onSuccess(NoticeBean o) {
        if (o != null) {
            if (!TextUtils.isEmpty(o.getValue())) {
                o.getValue();
                LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                result.setData(o);
                viewModel.noticeResult.setValue(result);
                return;
            }
        }

        // A null notice or an empty value is reported as an error with code -1 and an empty
        // message.
        onFailed(-1, "");
    }

    @Override
    public void onFailed(int code, String msg) {
        LiveDataResult<NoticeBean> result = new LiveDataResult<>();
        result.setError(code, msg);
        viewModel.noticeResult.setValue(result);
    }

    protected MatchLiveChatVM$12() {
        super(null);
    }
}
