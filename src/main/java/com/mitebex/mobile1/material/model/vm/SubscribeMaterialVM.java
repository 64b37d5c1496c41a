/*
 * Paged list of materials for one followed user, built on LoadMoreVM. load adds focusUserId and
 * isAll to the paging parameters and passes the result to the shared scope callback.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.MaterialData;

import java.util.Map;

public class SubscribeMaterialVM extends LoadMoreVM<MaterialData> {
    /**
     * Set through setConsume but never read in this class.
     */
    private boolean isConsume;
    private String userId;
    private MaterialApi httpApi = new MaterialApi();

    public SubscribeMaterialVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // setUserId should be called before the first load. Otherwise userId is null and is passed
        // through DefaultV.orEmpty.
        params.put("focusUserId", DefaultV.orEmpty(userId));
        params.put("isAll", "1");
        httpApi.getSubscribeMaterial(params, getScopeCallback());
    }

    public void setConsume(boolean consume) {
        isConsume = consume;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
