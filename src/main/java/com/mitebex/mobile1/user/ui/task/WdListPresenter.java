/*
 * Supplies withdrawal records to WdListFragment by extending LoadMoreVM: load sends the parameters
 * from getParams to TaskHttpApi.getWdList together with the callback from getScopeCallback.
 */
package com.mitebex.mobile1.user.ui.task;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.user.data.WdrawalListBean;

import java.util.Map;

public class WdListPresenter extends LoadMoreVM<WdrawalListBean.WdItemBean> {
    public TaskHttpApi api;
    public WdListPresenter(@NonNull Application application) {
        super(application);
        api = new TaskHttpApi();
    }

    @Override
    protected void load() {
        Map<String,String> paramMap = getParams();
        // The returned Disposable is not kept here.
        api.getWdList(paramMap,getScopeCallback());
    }
}
