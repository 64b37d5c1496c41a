package com.mitebex.mobile1.user.ui.tk;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.WalletRecordDetail;

import java.util.List;

/**
 * Paging state for the wallet record list. The response callback reads and updates page, hasMore
 * and refreshing directly.
 */
public class BallTkListVM extends BaseViewModel {

    public MutableLiveData<LiveDataResult<List<WalletRecordDetail>>> recordsResult = new MutableLiveData<>();
    private UserHttpApi userApi = new UserHttpApi();

    /**
     * Next page to request. It starts at 1 and advances only after a non-empty page.
     */
    int page = 1;
    private int pageSize = 15;
    boolean hasMore = false;
    boolean refreshing = false;

    private int pendingCount = 0;
    private int retryCount = 0;

    public BallTkListVM(@NonNull Application application) {
        super(application);
    }
}
