/*
 * Base class for paged lists. refresh and loadMore set isReset and call the subclass's load, which
 * sends the request built by getParams and routes the reply to a fresh getScopeCallback. onSuccess
 * then advances the page counter, updates the load-more flag and publishes to refreshData or
 * loadMoreData according to isReset. pageNum, isReset and isEnableLoadMore are shared between
 * requests, so each reply is handled according to the values those fields hold when it arrives.
 */
package com.mitebex.mobile1.common.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页列表 ViewModel。子类在 load 中用 getParams 发请求，把结果交给 getScopeCallback。
 * refresh 从第一页开始，结果写进 refreshData；loadMore 取下一页，结果写进 loadMoreData。
 * 约定的错误码：refreshData 的 Integer.MIN_VALUE 表示没有数据；loadMoreData 的 Integer.MAX_VALUE 表示没有更多。
 */
public abstract class LoadMoreVM<T> extends BaseViewModel {

    public static final int CODE_EMPTY = Integer.MIN_VALUE;

    public static final int CODE_NO_MORE = Integer.MAX_VALUE;

    public final LiveDataWrap<List<T>> refreshData = new LiveDataWrap<>();

    public final LiveDataWrap<List<T>> loadMoreData = new LiveDataWrap<>();

    /**
     * 下一次请求的页码，从 1 开始。
     */
    protected int pageNum = 1;

    protected int pageSize = 20;

    protected int totalCount;

    /**
     * 本次请求是否是从第一页重新加载。
     */
    protected boolean isReset = true;

    protected boolean isEnableLoadMore = true;

    public LoadMoreVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 发出当前页的请求。
     */
    protected abstract void load();

    public void refresh() {
        isReset = true;
        pageNum = 1;
        load();
    }

    public void loadMore() {
        if (!isEnableLoadMore) {
            // Reports the end without calling load, so no request is sent once the last page is
            // known.
            loadMoreData.setError(CODE_NO_MORE, "没有更多数据了");
            return;
        }
        // pageNum is not changed here; after the previous success it already points at the next
        // page.
        isReset = false;
        load();
    }

    /**
     * 分页参数 pageNum、pageSize，子类可再往里加条件。
     */
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The values are read at call time, so getParams must be called inside load, before the
        // reply increments pageNum.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /**
     * 每次 load 取一个新的回调，结果按 isReset 分到 refreshData 或 loadMoreData。
     */
    public ScopeCallback<ResponseListBean<T>> getScopeCallback() {
        return new ScopeCallback<ResponseListBean<T>>(this) {
            @Override
            public void onSuccess(ResponseListBean<T> data) {
                LoadMoreVM.this.onSuccess(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LoadMoreVM.this.onFailed(errCode, errMsg);
            }
        };
    }

    protected void onSuccess(ResponseListBean<T> data) {
        // A null body or a null list becomes an empty list, so the checks below need no null
        // tests.
        List<T> list = data == null || data.list == null ? new ArrayList<>() : data.list;
        if (data != null) {
            totalCount = data.totalCount;
        }
        // 还有下一页：本页不空，且总页数未知或尚未到最后一页
        isEnableLoadMore = !list.isEmpty() && (data.totalPage <= 0 || pageNum < data.totalPage);
        // Example with totalPage 3: after page 1 loads, the flag stays true and pageNum becomes 2;
        // after page 3, 3 < 3 is false, so the next loadMore reports CODE_NO_MORE. pageNum is
        // incremented on refresh as well, so a refresh reply leaves it at 2.
        pageNum++;
        if (isReset) {
            // Only a null body counts as empty here; a body with an empty list is still published
            // as data.
            if (data == null) {
                refreshData.setError(CODE_EMPTY, "暂无数据");
            } else {
                refreshData.setData(list);
            }
        } else if (list.isEmpty()) {
            loadMoreData.setError(CODE_NO_MORE, "没有更多数据了");
        } else {
            loadMoreData.setData(list);
        }
    }

    /**
     * pageNum is left unchanged on failure, so a retry asks for the same page again.
     */
    protected void onFailed(int code, String msg) {
        if (isReset) {
            refreshData.setError(code, msg);
        } else {
            loadMoreData.setError(code, msg);
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }
}
