/*
 * Fetches a player's aggregated statistics and publishes them through dataList. Callers set the
 * player id first and then call requestData, which sends that id as the only parameter.
 */
package com.mitebex.mobile1.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.information.ui.profile.data.DataSubTotalBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 球员数据统计（DataSubTotalFragment 按传入的类取本类或其子类）
 */
public class DataSubTotalVM extends BaseViewModel {

    private static final String DATA_SUB_TOTAL_URL = StringChartEncrypt.url_qiu + "-news/app/profile/player/dataSubTotal";

    public LiveDataWrap<List<DataSubTotalBean>> dataList = new LiveDataWrap<>();

    /**
     * Kept between setPlayerId and requestData; if it was never set, the request carries a null
     * playerId, which HashMap accepts.
     */
    private String playerId;

    public DataSubTotalVM(@NonNull Application application) {
        super(application);
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("playerId", playerId);
        // The target LiveData and element class go to the base class, so results arrive in
        // dataList as DataSubTotalBean items.
        getEntityList(params, DATA_SUB_TOTAL_URL, dataList, DataSubTotalBean.class);
    }
}
