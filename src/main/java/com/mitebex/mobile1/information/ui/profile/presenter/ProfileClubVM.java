/*
 * Serves the club detail page with two independent requests keyed by team id: one for basic info,
 * and one for the team and its current season id. Each request writes its own LiveData, so they
 * can run in any order and observers of one never receive the other's data.
 */
package com.mitebex.mobile1.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.information.ui.profile.data.ClubBasicsInfoBean;
import com.mitebex.mobile1.information.ui.profile.data.ClubTeamSeasonIdBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 资料-俱乐部详情：基本信息，及由球队 id 取球队与当前赛季 id
 */
public class ProfileClubVM extends BaseViewModel {

    private static final String CLUB_BASICS_INFO_URL = StringChartEncrypt.url_qiu + "-news/app/profile/club/basicsInfo";
    private static final String TEAM_SEASON_ID_URL = StringChartEncrypt.url_qiu + "-news/app/profile/club/teamSeasonId";

    public LiveDataWrap<ClubBasicsInfoBean> clubBasicsInfoData = new LiveDataWrap<>();
    public LiveDataWrap<ClubTeamSeasonIdBean> teamSeasonIdData = new LiveDataWrap<>();

    public ProfileClubVM(@NonNull Application application) {
        super(application);
    }

    public void requestClubBasicsInfo(String teamId) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        // getEntity parses a single object here, unlike the list requests of the other profile
        // view models.
        getEntity(params, CLUB_BASICS_INFO_URL, clubBasicsInfoData, ClubBasicsInfoBean.class);
    }

    public void requestTeamSeasonId(String teamId) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        // Same parameter shape as the basic-info request; only the endpoint and the result type
        // differ.
        getEntity(params, TEAM_SEASON_ID_URL, teamSeasonIdData, ClubTeamSeasonIdBean.class);
    }
}
