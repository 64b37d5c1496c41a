/*
 * Lists bet records over a window of recent days, page by page, and cancels a bet. loadRecords
 * fetches page one into records and stores totalPages. loadNextRecordPage then fetches later pages
 * into moreRecords using the shared pageNum counter, so it can only proceed after a first page has
 * loaded. Both loaders set each record's match status by comparing its match time with the current
 * time before publishing. cancelBet reports through operationResult.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.BtingInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.Match;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rxhttp.wrapper.entity.PageList;

public class GsRecordVM extends BaseViewModel {
    public GsRecordVM(@NonNull Application application) {
        super(application);
    }

    private final LiveHttpApi liveHttpApi = new LiveHttpApi();
    public LiveDataWrap<PageList<BtingInfo>> records = new LiveDataWrap<>();
    public LiveDataWrap<PageList<BtingInfo>> moreRecords = new LiveDataWrap<>();
    public LiveDataWrap<String> operationResult = new LiveDataWrap<>();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Reused by both loaders; each call resets it with setTime before subtracting days, so no
     * earlier shift carries over.
     */
    private final Calendar calendar = Calendar.getInstance();
    private int pageNum = 1;
    private final String pageSize = "5";
    /**
     * Zero until loadRecords succeeds, which makes loadNextRecordPage return false before the
     * first page arrives; only loadRecords updates it.
     */
    private int totalPages = 0;


    public void cancelBet(String orderNo) {
        liveHttpApi.cancelBet(orderNo, new LifecycleCallback<Object>(getOwner()) {
            @Override
            public void onSuccess(Object result) {
                // Success publishes an empty string, so observers should react to the success
                // state rather than the text.
                operationResult.setData("");
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                operationResult.setError(errCode, errMsg);
            }
        });
    }

    public boolean loadNextRecordPage(int days, String status) {
        // Example: with totalPages 3 and pageNum 1, calls request page 2 and then page 3; at
        // pageNum 3 the call returns false without a request. True only means a request was sent,
        // not that it succeeded.
        if (totalPages <= pageNum) {
            return false;
        }
        // pageNum is advanced before the request and is restored if the request fails.
        final int requestedPage = ++pageNum;
        // Window example: days 7 sets startTime to the date seven days before today and endTime to
        // today, both as yyyy-MM-dd with no time part.
        String endTime = dateFormat.format(new Date());
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -days);
        String startTime = dateFormat.format(calendar.getTime());
        Map params = new HashMap<>();
        params.put("endTime", endTime);
        params.put("startTime", startTime);
        // The status key is built from StringChartEncrypt.st plus "Status", the same as in
        // loadRecords.
        params.put(StringChartEncrypt.st + "Status", status);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", pageSize);
        liveHttpApi.getBetRecords(params, new LifecycleCallback<PageList<BtingInfo>>(getOwner()) {
            @Override
            public void onSuccess(PageList<BtingInfo> result) {
                //更新赛事状态
                Date now = new Date();
                for (BtingInfo btingInfo : result.getList()) {
                    try {
                        if (btingInfo.getMatch() != null) {
                            Match match = btingInfo.getMatch();
                            // Records whose match time is still in the future get status 1, and
                            // all others get 2. A time that is null or not in yyyy-MM-dd HH:mm:ss
                            // form throws, is logged, and leaves that record's status as received.
                            // Records without a match are skipped.
                            if (now.before(dateTimeFormat.parse(match.getMatchTime()))) {
                                btingInfo.setMatchStatus("1");
                            } else {
                                btingInfo.setMatchStatus("2");
                            }
                        }
                    } catch (Exception e) {
                        Log.e("GsRecordVM", "onSuccess: ", e);
                    }
                }
                moreRecords.setData(result);

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // The decrement is skipped if pageNum has moved on meanwhile, for example reset to
                // 1 by loadRecords or advanced by another call, so a stale failure cannot undo a
                // newer page. After a failed page 2, pageNum returns to 1 and the next call
                // retries page 2.
                if (pageNum == requestedPage) {
                    pageNum--;
                }
                moreRecords.setError(errCode, errMsg);
            }
        });
        return true;
    }

    public void loadRecords(int days, String status) {
        // Resetting pageNum here restarts paging, while totalPages is refreshed only when this
        // response succeeds.
        pageNum = 1;
        String endTime = dateFormat.format(new Date());
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -days);
        String startTime = dateFormat.format(calendar.getTime());
        Map params = new HashMap<>();
        params.put("endTime", endTime);
        params.put("startTime", startTime);
        params.put(StringChartEncrypt.st + "Status", status);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", pageSize);
        liveHttpApi.getBetRecords(params, new LifecycleCallback<PageList<BtingInfo>>(getOwner()) {
            @Override
            public void onSuccess(PageList<BtingInfo> result) {
                totalPages = result.getTotalPage();
                //更新赛事状态
                Date now = new Date();
                for (BtingInfo btingInfo : result.getList()) {
                    try {
                        if (btingInfo.getMatch() != null) {
                            Match match = btingInfo.getMatch();
                            if (now.before(dateTimeFormat.parse(match.getMatchTime()))) {
                                btingInfo.setMatchStatus("1");
                            } else {
                                btingInfo.setMatchStatus("2");
                            }
                        }
                    } catch (Exception e) {
                        Log.e("GsRecordVM", "onSuccess: ", e);
                    }
                }
                records.setData(result);

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                records.setError(errCode, errMsg);
            }
        });
    }
}
