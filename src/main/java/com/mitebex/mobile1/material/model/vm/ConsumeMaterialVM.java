/*
 * Paged loader of consumed material built on LoadMoreVM: each load takes the paging map from
 * getParams, adds isAll=1 and starts the consume-material request, which reports its result to the
 * shared scope callback.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.MaterialData;

import java.util.Map;

public class ConsumeMaterialVM extends LoadMoreVM<MaterialData> {

    protected MaterialApi httpApi = new MaterialApi();
    private String userId;

    public ConsumeMaterialVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("isAll", "1");
        onScopeStart(httpApi.getConsumeMaterial(params, getScopeCallback()));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
