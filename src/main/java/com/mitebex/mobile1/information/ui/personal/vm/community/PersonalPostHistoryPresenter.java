/*
 * Loads the post history of one user in pages. load() turns the user id held in the zone
 * parameters into a number, passes it with the base class's paging parameters and callback to the
 * history request, and starts that request through onScopeStart. Until setZoneParams is called,
 * the id sent is 0.
 */
package com.mitebex.mobile1.information.ui.personal.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.ZoneParams;
import com.mitebex.mobile1.information.http.PersonalHttpApi;

public class PersonalPostHistoryPresenter extends LoadMoreVM<CommunityPost> {

    private PersonalHttpApi httpApi;
    private ZoneParams zoneParams;

    public PersonalPostHistoryPresenter(@NonNull Application application) {
        super(application);
        httpApi = new PersonalHttpApi();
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
        onScopeStart(httpApi.loadPostHistory(getUserIdNumber(), getParams(), getScopeCallback()));
    }
}
