/*
 * Loads one team's fixtures and results for a season from the shared team schedule endpoint and
 * publishes them in agendaList.
 */
package com.mitebex.mobile1.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.information.ui.profile.data.ClubSeasonAgendaBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资料-俱乐部赛程赛果：资料库里球队一个赛季的赛程
 */
public class RaceVM extends BaseViewModel {

    public LiveDataWrap<List<ClubSeasonAgendaBean>> agendaList = new LiveDataWrap<>();

    public RaceVM(@NonNull Application application) {
        super(application);
    }

    public void requestAgenda(String teamId, String seasonId) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        // The single season id is sent as the value of seasonIdArray; no list is built.
        params.put("seasonIdArray", seasonId);
        // The endpoint comes from MatchHttpApi, not from this module's profile URLs.
        getEntityList(params, MatchHttpApi.soccerTeamSurveyScheduleUrl, agendaList, ClubSeasonAgendaBean.class);
    }
}
