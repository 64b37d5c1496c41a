/*
 * Lists an anchor's appointments for a LoadMoreVM screen and places reservations. setAnchorId must
 * be called first, because load and the non-direct reserve path both read the anchorId field,
 * which stays null until then. Results of load are wrapped in LiveDataResult and set on the
 * refreshData inherited from LoadMoreVM.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorAppointment;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;

import java.util.ArrayList;
import java.util.List;

public class AnchorReservationVM extends LoadMoreVM<AnchorAppointment> {

    private String anchorId;
    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    public AnchorReservationVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 预约
     *
     * @param callback 回调
     */
    public void reserve(boolean isDirectJumpOrder, String orderId, ApiCallback<String> callback) {
        // A direct reservation sends only the order id; otherwise the stored anchorId goes with
        // it. Either way the caller's callback receives the result unchanged.
        if (isDirectJumpOrder) {
            onScopeStart(liveHttpApi.reserveDirectly(orderId, callback));
        } else {
            onScopeStart(liveHttpApi.reserveWithAnchor(orderId, anchorId, callback));
        }
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    protected void load() {
        onScopeStart(liveHttpApi.getAnchorAppointments(anchorId, new ApiCallback<List<AnchorAppointment>>() {
            @Override
            public void onSuccess(List<AnchorAppointment> res) {
                LiveDataResult<List<AnchorAppointment>> result = new LiveDataResult<>();
                // A null response is published as an empty list, so observers of refreshData never
                // get null data on success.
                if (res != null) {
                    result.setData(res);
                } else {
                    result.setData(new ArrayList<>());
                }
                refreshData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<AnchorAppointment>> result = new LiveDataResult<>();
                result.setError(code, msg);
                refreshData.setValue(result);
            }
        }));
    }


}
