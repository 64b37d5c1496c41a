/*
 * Pages the materials of one match. load sends them to the anchor endpoint with anchorUserId when
 * the params type is 1, and to the general match endpoint otherwise. The params object is created
 * lazily on first use. setMaterialParams keeps the anchorUserId set earlier when the replacement
 * lacks one. getMatchOds sets hasOds only when the match has odds, and leaves it untouched on
 * failure or when there are none.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.information.data.MaterialParams;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.BeforePublishDetailBean;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.model.entity.OddInfoBean;

import java.util.List;
import java.util.Map;

public class MatchMaterialVM extends LoadMoreVM<MaterialData> {

    public LiveDataWrap<Boolean> hasOds = new LiveDataWrap<>();
    private MaterialApi httpApi;
    private MaterialParams materialParams;

    public MatchMaterialVM(@NonNull Application application) {
        super(application);
        httpApi = new MaterialApi();
    }

    /**
     * Failures are ignored and empty or missing odds post nothing, so observers of hasOds only
     * ever receive true, tagged with the match time.
     */
    public void getMatchOds(String matchId) {

        ApiCallback<BeforePublishDetailBean> callback = new ApiCallback<BeforePublishDetailBean>() {
            @Override
            public void onFailed(int code, String error) {

            }

            @Override
            public void onSuccess(BeforePublishDetailBean data) {
                if (data != null) {
                    List<OddInfoBean> ods = data.getOds();
                    if (ods != null && !ods.isEmpty()) {
                        // Without a match object the tag stays an empty string instead of null.
                        String time = "";
                        if (data.getMatch() != null) {
                            time = data.getMatch().getMatchTime();
                        }
                        hasOds.setDataWithTag(true, time);
                    }
                }
            }
        };

        onScopeStart(httpApi.beforePublishGetDetail(matchId, callback));
    }

    /**
     * Never returns null: the first call creates an empty MaterialParams and stores it for load
     * and setMaterialParams to reuse.
     */
    public MaterialParams getMaterialParams() {
        if (materialParams == null) {
            materialParams = new MaterialParams();
        }
        return materialParams;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        if (getMaterialParams().getType() == 1) {
            params.put("matchId", DefaultV.orEmpty(getMaterialParams().getMatchId()));
            // Unlike matchId, this value is put as returned, without DefaultV.orEmpty.
            params.put("anchorUserId", getMaterialParams().getAnchorUserId());
            onScopeStart(httpApi.getAnchorMatchMaterial(params, getScopeCallback()));
        } else {
            params.put("matchId", DefaultV.orEmpty(getMaterialParams().getMatchId()));
            onScopeStart(httpApi.getMatchMaterial(params, getScopeCallback()));
        }
    }

    public void setMaterialParams(MaterialParams materialParams) {
        // A null argument is replaced by a fresh MaterialParams, so the field is never set to null
        // here.
        if (materialParams == null) {
            materialParams = new MaterialParams();
        }
        // 恢复数据
        if (this.materialParams != null && StringUtils.isEmpty(materialParams.getAnchorUserId()) && !StringUtils.isEmpty(this.materialParams.getAnchorUserId())) {
            materialParams.setAnchorUserId(this.materialParams.getAnchorUserId());
        }
        this.materialParams = materialParams;
    }
}
