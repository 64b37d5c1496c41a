/*
 * Requests the season statistics of every player on one team and publishes the list through
 * playerStats. Apart from that LiveData the view model holds no state, so each requestPlayerStats
 * call depends only on its two ids.
 */
package com.mitebex.mobile1.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.information.ui.profile.data.PlayerStat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资料-俱乐部球员：球队在一个赛季里各球员的数据
 */
public class PlayerVM extends BaseViewModel {

    private static final String PLAYER_STATS_URL = StringChartEncrypt.url_qiu + "-news/app/profile/club/playerStats";

    public LiveDataWrap<List<PlayerStat>> playerStats = new LiveDataWrap<>();

    public PlayerVM(@NonNull Application application) {
        super(application);
    }

    public void requestPlayerStats(String teamId, String seasonId) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("seasonId", seasonId);
        // Elements are parsed as PlayerStat, which carries the MatchPlayerBean fields.
        getEntityList(params, PLAYER_STATS_URL, playerStats, PlayerStat.class);
    }
}
