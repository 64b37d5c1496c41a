/*
 * Holds the LiveData streams for the order screen and fills them from UserHttpApi calls. Each
 * public method starts one request and passes what the API call returns to onScopeStart. Success
 * or failure is then written into that method's own LiveDataWrap, which the activity observes.
 * walletRecordLive has no request here; in this package only WalletRecordCallback writes to it.
 */
package com.mitebex.mobile1.user.ui.tk;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.ConfigData;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.user.data.OrderCloseEntity;
import com.mitebex.mobile1.user.data.OrderEntity;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.WalletRecordDetail;

import java.util.List;

public class BallTkBuyVM extends BaseViewModel {

    public LiveDataWrap<WalletRecordDetail> walletRecordLive = new LiveDataWrap<>();
    public LiveDataWrap<OrderEntity> orderLive = new LiveDataWrap<>();
    public LiveDataWrap<OrderCloseEntity> closeOrderLive = new LiveDataWrap<>();
    public LiveDataWrap<OrderCloseEntity> payingOrderLive = new LiveDataWrap<>();
    public LiveDataWrap<List<ConfigData>> contractQqLive = new LiveDataWrap<>();
    private UserHttpApi userApi = new UserHttpApi();

    public BallTkBuyVM(@NonNull Application application) {
        super(application);
    }

    /**
     * An empty failure message is swapped for a generic network message, so the activity's toast
     * gets text.
     */
    public void closeOrder(String payOrderId){
        onScopeStart(userApi.closeOrder(payOrderId,new ApiCallback<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity orderCloseEntity) {
                closeOrderLive.setData(orderCloseEntity);
            }

            @Override
            public void onFailed(int code, String msg) {
                closeOrderLive.setError(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后再试" : msg);
            }
        }));
    }

    /**
     * A null or empty list is dropped without emitting, so observers only see lists with at least
     * one entry. Failures are ignored silently.
     */
    public void queryContractQq(){
        onScopeStart(userApi.getContractQq(3, new ApiCallback<List<ConfigData>>() {
            @Override
            public void onSuccess(List<ConfigData> configDataList) {
                if (configDataList == null || configDataList.size() == 0) {
                    return;
                }
                contractQqLive.setData(configDataList);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    /**
     * Failures get the same default message as closeOrder when msg is empty.
     */
    public void queryPayingOrder(String payOrderId){
        onScopeStart(userApi.payingOrder(payOrderId,new ApiCallback<OrderCloseEntity>() {
            @Override
            public void onSuccess(OrderCloseEntity walletRecordDetail) {
                payingOrderLive.setData(walletRecordDetail);
            }

            @Override
            public void onFailed(int code, String msg) {
                payingOrderLive.setError(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后再试" : msg);
            }
        }));
    }

    /**
     * Unlike closeOrder and queryPayingOrder, errors keep the message unchanged even when it is
     * empty; the activity ignores the message and shows its error page.
     */
    public void queryOrder(String payOrderId){
        onScopeStart(userApi.queryOrder(payOrderId,new ApiCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity walletRecordDetail) {
                orderLive.setData(walletRecordDetail);
            }

            @Override
            public void onFailed(int code, String msg) {
                orderLive.setError(code,msg);
            }
        }));
    }

}
