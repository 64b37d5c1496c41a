/*
 * Loads an anchor's VIP seats page by page for a LoadMoreVM screen; setAnchorId must run before
 * load, since load sends the stored anchorId.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorVipSeat;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;

public class AnchorVipSeatVM extends LoadMoreVM<AnchorVipSeat> {


    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    private String anchorId;

    public AnchorVipSeatVM(@NonNull Application application) {
        super(application);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    protected void load() {
        // Paging parameters and result handling both come from LoadMoreVM, through getParams and
        // getScopeCallback.
        liveHttpApi.getAnchorVipSeats(anchorId, getParams(), getScopeCallback());
    }


}
