/*
 * Loads a paged list of materials published by one user. load() adds focusUserId, playType and
 * sportType to the paging map from getParams and calls getPublishMaterial with the base class's
 * ScopeCallback. The setters only store values, which take effect on the next load.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.MaterialData;

import java.util.Map;

public class MaterialPublishListVM extends LoadMoreVM<MaterialData> {
    protected MaterialApi httpApi = new MaterialApi();

    private int sportType;
    private int playType;
    private String userId;

    public MaterialPublishListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> map = getParams();
        // A null userId goes through DefaultV.orEmpty, so the key is always present.
        map.put("focusUserId", DefaultV.orEmpty(userId));
        // The ints are sent as decimal text, so 2 becomes "2" and an unset type goes out as "0".
        map.put("playType", playType + "");
        map.put("sportType", sportType + "");
        ScopeCallback callback = getScopeCallback();
        onScopeStart(httpApi.getPublishMaterial(map, callback));
    }

    public void setSetPlayType(int playType) {
        this.playType = playType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
