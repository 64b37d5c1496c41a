/*
 * Supplies the horn-list request for LoadMoreVM: load() passes the base class's parameters and
 * scope callback to the API call.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.itemdata.TheHornItem;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;

public class HornVM extends LoadMoreVM<TheHornItem> {
    private LiveHttpApi api = new LiveHttpApi();

    public HornVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        api.getHornList(getParams(), getScopeCallback());
    }
}
