/*
 * Keeps paging state for a list of wallet record details and publishes each loaded page, or its
 * failure, through recordsResult. RecordPageCallback turns a WalletFlowV1 response into a
 * LiveDataResult, advancing page and recomputing hasMore only when the page holds entries, and
 * clears refreshing after each result is posted. Error code 100 tags any result produced during a
 * refresh, and 101 tags an empty page outside a refresh.
 */
package com.mitebex.mobile1.user.ui.tk;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.WalletFlowV1;
import com.mitebex.mobile1.user.data.WalletRecordDetail;

import java.util.List;

public class BallTkListVM extends BaseViewModel {

    public MutableLiveData<LiveDataResult<List<WalletRecordDetail>>> recordsResult = new MutableLiveData<>();
    private UserHttpApi userApi = new UserHttpApi();

    /**
     * Next page number, starting at 1; the callback increments it only after a page that holds
     * entries.
     */
    int page = 1;
    private int pageSize = 15;
    boolean hasMore = false;
    /**
     * Read by the callback to tag results with code 100, then reset to false after every success
     * or failure.
     */
    boolean refreshing = false;

    private int pendingCount = 0;
    private int retryCount = 0;

    public BallTkListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The viewModel field must be assigned before either method runs, since both dereference it;
     * recordsResult.setValue also requires these calls to arrive on the main thread.
     */
    static class RecordPageCallback implements ApiCallback<WalletFlowV1> {
        BallTkListVM viewModel;

        @Override
        public void onSuccess(WalletFlowV1 walletFlowV1) {
            LiveDataResult<List<WalletRecordDetail>> result = new LiveDataResult<>();
            if (walletFlowV1 == null) {
                result.setSuccessed(true);
                if (viewModel.refreshing) {
                    result.setErrorCode(100);
                } else {
                    result.setError(101, "暂无数据");
                }
            } else if (walletFlowV1.getList() == null || walletFlowV1.getList().isEmpty()) {
                result.setSuccessed(true);
                if (viewModel.refreshing) {
                    result.setErrorCode(100);
                } else {
                    result.setError(101, "暂无数据");
                }
            } else {
                // Computed before the increment: with page 3 and 3 total pages, hasMore becomes
                // false and page moves to 4.
                viewModel.hasMore = viewModel.page < walletFlowV1.getTotalPage();
                viewModel.page++;
                result.setData(walletFlowV1.getList());
                if (viewModel.refreshing) {
                    result.setErrorCode(100);
                }
            }
            // Posted before refreshing is cleared, so observers notified synchronously by setValue
            // still see the refresh state.
            viewModel.recordsResult.setValue(result);
            viewModel.refreshing = false;
        }

        @Override
        public void onFailed(int code, String msg) {
            LiveDataResult<List<WalletRecordDetail>> result = new LiveDataResult<>();
            result.setError(code, TextUtils.isEmpty(msg) ? "网络异常" : msg);
            viewModel.recordsResult.setValue(result);
            viewModel.refreshing = false;
        }
    }
}
