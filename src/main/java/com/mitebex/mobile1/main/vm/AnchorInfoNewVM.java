/*
 * Fetches anchor-related data over HTTP and exposes each result through its own LiveDataWrap
 * holder: plain live detail, anchor status and the V4 live detail. Each load method writes only
 * its own holder, calling setData on success and setError with the code and message on failure,
 * and observers reach the holders through the getters. The V4 load reads anchorId from state, so
 * setAnchorId must run before loadAnchorInfo.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;

/**
 * 主播信息
 */
public class AnchorInfoNewVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    private LiveDataWrap<LiveDetailEntityV4> detailV4Data = new LiveDataWrap<>();
    private LiveDataWrap<LiveDetailEntity> detailData = new LiveDataWrap<>();
    private LiveDataWrap<String> statusData = new LiveDataWrap<>();

    private String anchorUserId;
    private String anchorId;

    public AnchorInfoNewVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 直播详情
     */
    public void loadDetail(String anchorId, String storeId){
        // The request is keyed by storeId alone; the result lands in detailData, read through
        // getDetail.
        liveHttpApi.getLiveDetail(storeId, new ScopeCallback<LiveDetailEntity>(this) {
            @Override
            public void onFailed(int code, String errorMsg) {
                detailData.setError(code, errorMsg);
            }

            @Override
            public void onSuccess(LiveDetailEntity data) {
                detailData.setData(data);
            }
        });
    }

    /**
     * 主播状态
     */
    public void loadStatus(String anchorId, String userId){
        // The status request is keyed by userId alone and the raw string reply goes to statusData.
        liveHttpApi.getAnchorStatus(userId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                statusData.setData(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                statusData.setError(code, errorMsg);
            }
        });
    }

    public LiveDataWrap<LiveDetailEntity> getDetail() {
        return detailData;
    }

    public LiveDataWrap<String> getStatus(){
        return statusData;
    }

    public LiveDataWrap<LiveDetailEntityV4> getDetailV4() {
        return detailV4Data;
    }

    public void loadAnchorInfo() {
        // With no logged-in user, uid stays null and is passed on as null rather than failing
        // here.
        UserInfo userInfo = LoginManager.getUserInfo();
        Long uid = userInfo != null ? userInfo.getUid() : null;
        // prepareLiveDetailV4 runs before the request on each call; keep that order when changing
        // this method.
        liveHttpApi.prepareLiveDetailV4();
        // Unlike loadDetail and loadStatus, this request is registered with onScopeStart; anchorId
        // comes from setAnchorId and is null if that was never called, and an empty string is sent
        // as the third argument.
        onScopeStart(liveHttpApi.getLiveDetail(
                anchorId,
                uid,
                "", new ScopeCallback<LiveDetailEntityV4>(this){
            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
                detailV4Data.setData(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                detailV4Data.setError(code, errorMsg);
            }
        }));
    }


    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }
}
