/*
 * ViewModel that pages two wallet record lists, recharge records and the Wd list, and posts each
 * page into a LiveDataWrap as a LiveDataResult. Both loaders share one params map and the pageNum
 * and isRefresh state. setPageParams resets to page 1 on reload, each non-empty page advances
 * pageNum, and isRefresh is cleared after every response. Result codes tell observers what
 * happened: 100 marks data from a refresh, 101 an empty refresh, 102 no further pages, and
 * failures carry the server code with a fallback message.
 */
package com.mitebex.mobile1.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.WallRechargeData;
import com.mitebex.mobile1.user.data.WdListBean;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值记录ViewModel
 */
public class RechargeVM extends BaseViewModel {

    public LiveDataWrap<List<WallRechargeData.RecordsBean>> walletRecords = new LiveDataWrap<>();
    public LiveDataWrap<List<WdListBean.QzRecordsBean>> qzRecords = new LiveDataWrap<>();

    /**
     * loadWdList clears this map before each request, but loadWallRecharge only overwrites the
     * paging keys, so any other keys already present are sent with it.
     */
    private Map<String, String> params = new HashMap<>();

    private UserHttpApi userHttpApi = new UserHttpApi();

    /**
     * Next page to request. Starts at 1, goes back to 1 on reload, and advances only after a
     * non-empty page.
     */
    private int pageNum = 1;

    private int pageSize = 15;

    private boolean hasMore = false;

    /**
     * True from a reload until the next response, so the callback can tag the result as refresh
     * data (100) or as an empty refresh (101) instead of an end of list (102).
     */
    private boolean isRefresh = false;

    public RechargeVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 填充时间范围（yyyy-mm-dd）
     */
    private void fillTimeRange(Map<String, String> params, int year, int month) {
        // The current-month check only works if callers number months the way TimeUtils.getMonth
        // does. Month and day are written without zero padding, so month 3 yields "-3-1" as the
        // start suffix.
        int curtentMonth = TimeUtils.getMonth(new Date());
        int curtentYear = Calendar.getInstance().get(Calendar.YEAR);
        this.params.put("startTime", year + "-" + month + "-1");
        // When year and month equal the current year and month, the range ends today; otherwise it
        // ends on the date returned for the month's end.
        if (curtentYear == year && curtentMonth == month) {
            this.params.put("endTime",year + "-" + month + "-" + TimeUtils.getDay(new Date()));
        } else {
            this.params.put("endTime", TimeUtils.getMonthEndDate(year, month));
        }
    }

    public void loadWallRecharge(boolean reload) {
        // Runs before the request so a reload's reset to page 1 is already in params.
        setPageParams(reload);

        onScopeStart(userHttpApi.getWallRecharge(params, new ApiCallback<WallRechargeData>() {
            @Override
            public void onSuccess(WallRechargeData data) {
                LiveDataResult<List<WallRechargeData.RecordsBean>> result = new LiveDataResult<>();

                if (data != null) {
                    WallRechargeData.WalletFlowVOIPageBean pageData = data.getWalletFlowVOIPage();

                    // Only a non-empty records list counts as data. Otherwise the result is marked
                    // successful but carries 101 or 102, so the UI can show an empty or end state
                    // rather than a failure.
                    if (pageData != null && pageData.getRecords() != null && pageData.getRecords().size() > 0) {
                        // Compares the page just loaded with the reported total before advancing.
                        // For example, pageNum 1 and total 3 give hasMore true, then pageNum
                        // becomes 2.
                        hasMore = pageNum < pageData.getTotal();
                        pageNum ++;

                        result.setData(pageData.getRecords());
                        if (isRefresh) {
                            result.setErrorCode(100); //刷新成功，第一次加载的数据
                        }

                    } else {
                        result.setSuccessed(true);

                        if (isRefresh) {
                            result.setError(101,"暂无数据");
                        } else {
                            result.setError(102, "暂无更多数据");
                        }

                    }
                } else {
                    result.setSuccessed(true);

                    if (isRefresh) {
                        result.setError(101,"暂无数据");
                    } else {
                        result.setError(102, "暂无更多数据");
                    }

                }

                walletRecords.setValue(result);

                // Cleared after every response, so the next non-reload call counts as a load-more.
                isRefresh = false;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<WallRechargeData.RecordsBean>> result = new LiveDataResult<>();
                // An empty server message falls back to a network-error text. isRefresh is still
                // cleared, and pageNum stays unchanged, so the same page is requested again.
                result.setError(errorCode, TextUtils.isEmpty(errorMsg)? "网络异常" :errorMsg);
                walletRecords.setValue(result);

                isRefresh = false;
            }
        }));
    }

    public void loadWdList(boolean reload, int year, int month) {
        // Cleared first so keys from an earlier call, such as a previous time range, are not sent
        // with this request.
        params.clear();

        setPageParams(reload);

        // A year or month of 0 or less skips the filter, so no startTime or endTime is sent.
        if (year > 0 && month > 0) {
            fillTimeRange(params, year, month);
        }

        onScopeStart(userHttpApi.getWdList(params, new ApiCallback<WdListBean>() {
            @Override
            public void onSuccess(WdListBean data) {
                LiveDataResult<List<WdListBean.QzRecordsBean>> result = new LiveDataResult<>();

                if (data != null) {
                    if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {

                        // Unlike the recharge loader, pageNum is first resynced to the server's
                        // page number. For example, server page 2 with totalPage 4 gives hasMore
                        // true and a next pageNum of 3.
                        pageNum = data.getPageNum();
                        hasMore = pageNum < data.getTotalPage();
                        pageNum ++;

                        result.setData(data.getRecords());

                        if (isRefresh) {
                            result.setErrorCode(100);
                        }

                    } else {
                        result.setSuccessed(true);

                        if (isRefresh) {
                            result.setError(101,"暂无数据");
                        } else {
                            result.setError(102, "暂无更多数据");
                        }
                    }

                } else {
                    result.setSuccessed(true);

                    if (isRefresh) {
                        result.setError(101,"暂无数据");
                    } else {
                        result.setError(102, "暂无更多数据");
                    }
                }

                qzRecords.setValue(result);

                isRefresh = false;
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<WdListBean.QzRecordsBean>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg)? "网络异常" :msg);
                qzRecords.setValue(result);

                isRefresh = false;
            }
        }));
    }

    /**
     * A non-reload call keeps the current pageNum, which the success callbacks have already
     * advanced to the next page.
     */
    public void setPageParams(boolean reload) {

        if (reload) {
            //刷新，从第一页开始加载
            pageNum = 1;
            isRefresh = true;

        }

        params.put("pageNum",""+ pageNum);
        params.put("pageSize", "" + pageSize);

    }
}
