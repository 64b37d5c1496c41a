/*
 * Paged wallet-flow ViewModel. setYearMonth stores the year and month as strings in a filter map
 * that persists between loads. Each load merges that map into the base paging params and requests
 * the flow list with the shared scope callback.
 */
package com.mitebex.mobile1.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.WallSpendData;

import java.util.HashMap;
import java.util.Map;

public class SpendVM extends LoadMoreVM<WallSpendData.WallSpendListData> {
    private Map<String,String> params = new HashMap<>();
    private UserHttpApi userHttpApi = new UserHttpApi();
    public SpendVM(@NonNull Application application) {
        super(application);
    }

    public void setYearMonth(int year, int month) {
        params.put("year",""+year);
        params.put("month", ""+month);
    }

    @Override
    protected void load() {
        Map<String,String> allParams = getParams();
        // Without a prior setYearMonth call, the request carries only the paging params.
        allParams.putAll(params);
        onScopeStart(userHttpApi.getWalletFlow(allParams, getScopeCallback()));
    }
}
