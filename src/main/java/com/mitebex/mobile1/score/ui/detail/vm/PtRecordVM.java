/*
 * Pages through records for one sport using LoadMoreVM. Each load takes the base class's parameter
 * map, adds the sport id and fetches with the base class's callback.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.PtMatchBean;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;

import java.util.Map;

public class PtRecordVM extends LoadMoreVM<PtMatchBean> {
    private MatchHttpApi matchApi = new MatchHttpApi();
    private int sportId;

    public PtRecordVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sets the page size to 10 each time the sport is set; until this is called, load sends
     * sportId 0.
     */
    public void setSportId(int sportId) {
        this.sportId = sportId;
        setPageSize(10);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("sportId", "" + sportId);
        matchApi.fetchPtRecord(params, getScopeCallback());
    }

}
