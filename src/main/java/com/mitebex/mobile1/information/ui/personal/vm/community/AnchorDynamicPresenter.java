package com.mitebex.mobile1.information.ui.personal.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.data.AnchorZoneParams;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.http.PersonalHttpApi;

/**
 * Pages through an anchor's dynamics, asked by the anchor id and the user id in the zone params
 * (the anchor id may still be empty when the homepage builds its tabs; the user id is always set).
 */
public class AnchorDynamicPresenter extends LoadMoreVM<CommunityPost> {

    private PersonalHttpApi httpApi;
    private AnchorZoneParams zoneParams;

    public AnchorDynamicPresenter(@NonNull Application application) {
        super(application);
        httpApi = new PersonalHttpApi();
        zoneParams = new AnchorZoneParams();
    }

    public void setZoneParams(AnchorZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.loadAnchorDynamics(zoneParams.getAnchorId(), zoneParams.getUserId(), getParams(), getScopeCallback()));
    }
}
