/*
 * Loads, in pages, the posts one user has released. load() sends the numeric user id from the zone
 * parameters, the base class's paging parameters and its callback to the released-posts request,
 * and starts it through onScopeStart.
 */
package com.mitebex.mobile1.information.ui.personal.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.ZoneParams;
import com.mitebex.mobile1.information.http.PersonalHttpApi;

public class PersonalPostReleasePresenter extends LoadMoreVM<CommunityPost> {

    private PersonalHttpApi httpApi;
    private ZoneParams zoneParams;

    public PersonalPostReleasePresenter(@NonNull Application application) {
        super(application);
        httpApi = new PersonalHttpApi();
        // An empty ZoneParams is set from the start, so the 0 branch of getUserIdNumber is reached
        // only if setZoneParams is later given null.
        zoneParams = new ZoneParams();
    }

    private int getUserIdNumber() {
        if (null == zoneParams) {
            return 0;
        }
        return StringParser.toInt(zoneParams.getUserId());
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.loadReleasedPosts(getUserIdNumber(), getParams(), getScopeCallback()));
    }
}
