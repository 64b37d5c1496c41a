/*
 * Builds football player lists for a match detail view and publishes them through the single
 * playerList LiveDataWrap. loadLineup turns one side of a match lineup, chosen by the hostTeam
 * flag, into display rows headed by a type-3 title row. loadPlayers takes a team's player list and
 * marks each row as type 2 behind a type-4 title row. Both loads store their arguments so reload
 * can repeat them, and because both write playerList, observers see whichever response arrives
 * last. The prepared row lists are also kept for getHostLineup and getGuestLineup.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.api.data.FootballLineupThisMatchData;
import com.mitebex.mobile1.baselib.api.data.FootballPlayerListBean;
import com.mitebex.mobile1.baselib.api.data.MatchLineup;
import com.mitebex.mobile1.baselib.api.data.MatchLineupItemBean;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.LinkedList;
import java.util.List;

public class FootballLineupTableVM extends BaseViewModel {

    private MatchHttpApi httpApi = new MatchHttpApi();
    /**
     * matchId, playerId and playerType hold the last arguments of loadLineup and loadPlayers so
     * reload can resend them. playerId holds a team id and playerType a session id.
     */
    private int matchId;
    private String playerId;
    private int playerType;

    //主客队阵型/ 主队客队
    private boolean hostTeam;

    //球员列表
    public LiveDataWrap<FootballPlayerListBean> playerList = new LiveDataWrap<>();

    /**
     * These stay null until the matching load succeeds. hostLineup is filled by loadLineup, and
     * guestLineup by loadPlayers only when the response list is non-null.
     */
    private List<FootballLineupThisMatchData> hostLineup;
    private List<FootballLineupThisMatchData> guestLineup;

    public List<FootballLineupThisMatchData> getGuestLineup() {
        return guestLineup;
    }

    public List<FootballLineupThisMatchData> getHostLineup() {
        return hostLineup;
    }

    public FootballLineupTableVM(@NonNull Application application) {
        super(application);
    }


    //加载阵容
    public void loadLineup(int matchId) {
        this.matchId = matchId;
        httpApi.fetchLineup(matchId, new ScopeCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup teamLineupBean) {
                String coachName;
                String teamLogo;
                List<MatchLineupItemBean> matchLineupItemBeans;
                FootballPlayerListBean footballPlayerListBean = new FootballPlayerListBean();
                List<FootballLineupThisMatchData> footballList = new LinkedList<>();
                // hostTeam is read when the response arrives, not when the request is sent, so
                // setHostTeam must be called first. Its default, false, selects the guest side.
                if (hostTeam) {
                    // true=主队数据
                    coachName = teamLineupBean.getHostCoachName();
                    teamLogo = teamLineupBean.getHostTeamLogo();
                    matchLineupItemBeans = teamLineupBean.getHostTeamMatchLineupList();
                } else {
                    coachName = teamLineupBean.getGuestCoachName();
                    teamLogo = teamLineupBean.getGuestTeamLogo();
                    matchLineupItemBeans = teamLineupBean.getGuestTeamMatchLineupList();
                }
                // An empty or null coach name is shown as "-" after the prefix, and the team logo
                // is also used as the coach picture.
                footballPlayerListBean.coachName = "教练：" + (TextUtils.isEmpty(coachName) ? "-" : coachName);
                footballPlayerListBean.coachPic = teamLogo;
                // With no lineup rows, the list stays empty without a title row and is still
                // published.
                if (matchLineupItemBeans != null && matchLineupItemBeans.size() > 0) {
                    //标题项
                    FootballLineupThisMatchData startingFootballLineup = new FootballLineupThisMatchData(3);
                    footballList.add(startingFootballLineup);
                    for (int i = 0; i < matchLineupItemBeans.size(); i++) {
                        MatchLineupItemBean matchLineupItemBean = matchLineupItemBeans.get(i);
                        FootballLineupThisMatchData footballLineupThisMatchData = new FootballLineupThisMatchData();
                        footballLineupThisMatchData.shirtNumber = matchLineupItemBean.getShirtNumber();
                        footballLineupThisMatchData.name = matchLineupItemBean.getPlayerName();
                        footballLineupThisMatchData.position = matchLineupItemBean.getPositionOften();
                        footballLineupThisMatchData.substitute = matchLineupItemBean.getSubstitute();
                        footballLineupThisMatchData.playTimeTotal = matchLineupItemBean.playTime;
                        footballLineupThisMatchData.events = matchLineupItemBean.getEvents();
                        footballLineupThisMatchData.upTimeList = matchLineupItemBean.getUpTimeList();
                        footballLineupThisMatchData.downTimeList = matchLineupItemBean.getDownTimeList();
                        footballList.add(footballLineupThisMatchData);
                    }
                }
                footballPlayerListBean.list = footballList;
                hostLineup = footballList;
                playerList.setData(footballPlayerListBean);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                playerList.setError(errorCode, errorMsg);
            }
        });
    }

    //加载球员
    public void loadPlayers(String teamId, int sessionId) {
        this.playerId = teamId;
        this.playerType = sessionId;
        //请求获取数据
        httpApi.fetchFootballPlayerList(teamId, sessionId, new ScopeCallback<FootballPlayerListBean>(this) {
            @Override
            public void onSuccess(FootballPlayerListBean footballPlayerListBean) {
                // The title row goes only into guestLineup. The bean is published with its own
                // list, which has no title row, although its items have already been set to type 2
                // in place.
                if (footballPlayerListBean.list != null) {
                    //标题项
                    List<FootballLineupThisMatchData> footballLineups = new LinkedList<>();
                    FootballLineupThisMatchData startingFootballLineup = new FootballLineupThisMatchData(4);
                    footballLineups.add(startingFootballLineup);
                    for (int i = 0; i < footballPlayerListBean.list.size(); i++) {
                        FootballLineupThisMatchData footballLineup = footballPlayerListBean.list.get(i);
                        footballLineup.currentType = 2;
                        footballLineups.add(footballLineup);
                    }
                    guestLineup = footballLineups;
                }
                playerList.setData(footballPlayerListBean);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                playerList.setError(errorCode, errorMsg);
            }
        });
    }

    /**
     * This resends both requests with the stored arguments; before loadPlayers has run, those are
     * null and 0.
     */
    public void reload() {
        loadLineup(matchId);
        loadPlayers(playerId, playerType);
    }

    public void setHostTeam(boolean hostTeam) {
        this.hostTeam = hostTeam;
    }
}
