/*
 * Runs the betting requests for a live room: placing a bet, reading the balance, and loading the
 * bet list for a room and anchor. Each callback builds a LiveDataResult and puts it into its own
 * LiveDataWrap with setValue. A success with null data is routed through onFailed(-1, ""), so
 * observers get an error carrying the default message instead of a null payload.
 */
package com.mitebex.mobile1.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.BtBalance;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtInfo;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;

public class LiveBtVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    public LiveDataWrap<BtBalance> balanceLiveData = new LiveDataWrap<>(); //余额
    public LiveDataWrap<BtBalance> betResultLiveData = new LiveDataWrap<>(); //投注
    /**
     * Holds the bet entries for the room and anchor given to loadBtInfo.
     */
    public LiveDataWrap<List<BtInfo>> btInfoLiveData = new LiveDataWrap<>();

    public LiveBtVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The outcome goes to betResultLiveData, not balanceLiveData, even though the payload is also
     * a BtBalance; observers of the balance are not updated by a bet.
     */
    public void placeBet(String roomNum, int betId, int point) {
        httpApi.placeBet(roomNum, betId, point, new ScopeCallback<BtBalance>(this) {
            @Override
            public void onSuccess(BtBalance data) {
                // Turns a null payload into an error, so a successful result published here always
                // carries data.
                if (data == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<BtBalance> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                betResultLiveData.setValue(result);
            }

            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<BtBalance> result = new LiveDataResult<>();
                // An empty error text is replaced by the default message; the code is kept, for
                // example -1 when it comes from the null check above.
                result.setError(code, TextUtils.isEmpty(error) ? "网络异常,请稍后再试" : error);
                betResultLiveData.setValue(result);
            }
        });
    }

    public void loadBalance() {
        httpApi.getBtBalance(new ScopeCallback<BtBalance>(this) {
            @Override
            public void onSuccess(BtBalance balance) {
                // Same null-to-error rule as placeBet, applied to the balance.
                if (balance == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<BtBalance> result = new LiveDataResult<>();
                result.setData(balance);
                result.setSuccessed(true);
                balanceLiveData.setValue(result);
            }

            @Override
            public void onFailed(int code, String error) {
                LiveDataResult<BtBalance> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(error) ? "网络异常,请稍后再试" : error);
                balanceLiveData.setValue(result);
            }
        });
    }

    public void loadBtInfo(String roomNum, String anchorId) {
        httpApi.getBtInfo(roomNum, anchorId, new ScopeCallback<List<BtInfo>>(this) {
            @Override
            public void onSuccess(List<BtInfo> data) {
                // Only null counts as failure here, so an empty list is still published as a
                // successful result.
                if (data == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<BtInfo>> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                btInfoLiveData.setValue(result);
            }

            @Override
            public void onFailed(int code, String error) {
                // Failures keep the code and use the default message when the text is empty, as in
                // the other two requests.
                LiveDataResult<List<BtInfo>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(error) ? "网络异常,请稍后再试" : error);
                btInfoLiveData.setValue(result);
            }
        });
    }
}
