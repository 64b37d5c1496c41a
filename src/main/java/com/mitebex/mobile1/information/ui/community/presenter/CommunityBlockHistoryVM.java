/*
 * Pages through a user's block history and publishes each page, or an empty or error result, on
 * blockResult. refresh resets paging and bumps requestSeq, and loadMore fetches the next page only
 * while hasMore. Each response is checked against the sequence it was sent with, so an older
 * request cannot overwrite newer results. setUserId must be called first, since userId is read
 * when each request is built.
 */
package com.mitebex.mobile1.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.CommunityHttpApi;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockBean;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockData;

import java.util.List;

public class CommunityBlockHistoryVM extends BaseViewModel {
    private CommunityHttpApi api = new CommunityHttpApi();
    public MutableLiveData<LiveDataResult<List<CommunityBlockBean>>> blockResult = new MutableLiveData<>();
    private int page = 1;
    private int pageSize = 10;
    private boolean hasMore = false;
    private boolean refreshing = false;
    /**
     * Incremented by each refresh; a response whose captured sequence differs is dropped, e.g. a
     * page-2 request sent at seq 0 that returns after a refresh moved it to 1 is ignored.
     */
    private int requestSeq = 0;
    private String userId;

    public CommunityBlockHistoryVM(@NonNull Application application) {
        super(application);
    }
    private void loadBlockHistory() {
        final int seq = requestSeq;
        onScopeStart(api.getBlockHistory(userId, ""+page, ""+pageSize, new ScopeCallback<CommunityBlockData>(this) {
            @Override
            public void onSuccess(CommunityBlockData data) {
                if (seq != requestSeq) {
                    return;
                }
                LiveDataResult<List<CommunityBlockBean>> result = new LiveDataResult<>();

                if (data != null && data.getPage() != null && data.getPage().getList() != null  && !data.getPage().getList().isEmpty()) {
                    CommunityBlockData.PageBean pageBean = data.getPage();
                    // Compares the page just loaded with the total, e.g. page 1 of 3 leaves
                    // hasMore true and page becomes 2; after page 3 it turns false.
                    hasMore = (page < pageBean.getTotalPage());
                    page++;
                    result.setData(pageBean.getList());
                    // A refresh result is tagged with code 100 alongside its data, while appended
                    // pages carry no code.
                    if (refreshing) {
                        result.setErrorCode(100);
                    }
                } else {
                    // An empty or missing page is still reported as success; a refresh gets code
                    // 100, and a later page gets error 101 with message v_5.
                    result.setSuccessed(true);
                    if (refreshing) {
                        result.setErrorCode(100);
                    } else {
                        result.setError(101, AppUtils.getString(R.string.v_5));
                    }
                }

                blockResult.setValue(result);
                refreshing = false;
            }

            @Override
            public void onFailed(int code, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                LiveDataResult<List<CommunityBlockBean>> result = new LiveDataResult<>();
                // A blank server message falls back to string f_d.
                result.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.f_d) : msg);
                blockResult.setValue(result);
                refreshing = false;
            }
        }));
    }


    private void resentLoadMoreStatus() {
        page = 1;
        hasMore = false;
        refreshing = true;
        requestSeq++;
    }


    public void refresh() {
        resentLoadMoreStatus();

        loadBlockHistory();
    }

    /**
     * Before the first successful page hasMore is false, so loadMore only posts error 102 without
     * sending a request.
     */
    public void loadMore() {
        if (hasMore) {
            loadBlockHistory();
        } else {

            LiveDataResult<List<CommunityBlockBean>> result = new LiveDataResult<>();
            result.setError(102, AppUtils.getString(R.string.f_5));

            blockResult.setValue(result);
        }
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }
}
