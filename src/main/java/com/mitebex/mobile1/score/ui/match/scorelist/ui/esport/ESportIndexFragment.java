/*
 * Shows the esports score list for one sport, and optionally one tournament, as a pager of
 * MatchListESportsFragment pages configured by the arguments of newInstance. The sport id sets the
 * match type passed to every page, the collection key observed, and which tab LiveData values this
 * fragment reacts to. When a tournament id is present, the attention tab and its count observers
 * are left out, giving four tabs. Score pushes update the matching row in the saved tab's list,
 * and an attention event with this match type returns to the first tab.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.esport;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.data.MatchItem;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.im.entity.ESportPush;
import com.mitebex.mobile1.common.im.entity.ESportPushEvent;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.manager.MatchListManager;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.MatchListESportsFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.mitebex.mobile1.score.utils.EsportsTabUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class ESportIndexFragment extends BaseIndexFragment {

    private String sportId;
    private String tournamentId;
    /**
     * Read only from a "leagueId" argument, which newInstance does not put, so instances made
     * through newInstance pass -1 to every page.
     */
    private int leagueId = -1;
    /**
     * Holds four or five pages depending on hasNoTournament. createTitles follows the same rule so
     * that indexes line up.
     */
    private List<BaseRefreshFragment> fragments3 = new ArrayList<>();

    public static ESportIndexFragment newInstance(String sportId, String tournamentId) {
        Bundle args = new Bundle();
        args.putString("sportId", sportId);
        args.putString("tournamentId", tournamentId);
        ESportIndexFragment mine = new ESportIndexFragment();
        // Nothing is copied into fields here; getSportId and getTournamentId read this Bundle
        // lazily on first use.
        mine.setArguments(args);
        return mine;
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // group types in tab order: all, in progress, schedule, results, attention
        fragments3.add(MatchListESportsFragment.newInstance(getMatchType(), 0, leagueId));
        fragments3.add(MatchListESportsFragment.newInstance(getMatchType(), 2, leagueId));
        fragments3.add(MatchListESportsFragment.newInstance(getMatchType(), 1, leagueId));
        fragments3.add(MatchListESportsFragment.newInstance(getMatchType(), 3, leagueId));
        // The attention page is added only without a tournament, matching the extra title in
        // createTitles.
        if (hasNoTournament())
            fragments3.add(MatchListESportsFragment.newInstance(getMatchType(), 4, leagueId));
        return fragments3;
    }

    @Override
    protected int getDefaultTabIndex() {
        return 4;
    }

    @Override
    protected int getMatchType() {
        if (TextUtils.isEmpty(getSportId())) {
            // 还没选哪个所以是全
            return MatchEnum.E_SPORT.code;
        }
        // Otherwise the converted sportId is the type, so the pages, the collection key and
        // onAttentionChanged all use the number from the same argument.
        return StringUtils.toInt(getSportId());
    }

    @Override
    protected void loadAttentionCount() {

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // These two observers are bound for every instance; the count observers in initViewData
        // are bound only without a tournament.
        LiveEventBus.get("MATCH_ESPORTS_GO_ATTENTION", Integer.class).observe(this, this::onAttentionChanged);
        LiveEventBus.get("MATCH_PUSH_SCORE", ESportPush.class).observe(this, this::onScorePush);
    }

    @Override
    protected List<String> createTitles() {
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("进行中");
        list.add("赛程");
        list.add("赛果");
        // Kept in step with the conditional page in createFragments.
        if (hasNoTournament()) {
            list.add("关注");
        }
        return list;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        leagueId = arguments.getInt("leagueId", -1);
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // With a tournament there is no attention tab, so no count is computed and no event that
        // would update it is observed.
        if (hasNoTournament()) {
            refreshTabCount();
            EsportsTabUtil.INSTANCE.getESportsLiveData().observe(this, bean -> {
                onSportTabChanged(bean);
            });
            // The match type is appended to the key. For example, type 5 listens on
            // "MATCH_COLLECTION_NUM_CHANGE5", so only that sport's collection changes trigger a
            // refresh.
            LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + getMatchType(), Boolean.class).observe(this, this::onCollectionNumChange);
            LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                    .observe(this, this::onLogout3);
            LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                    .observe(this, this::onUserLogin3);
        }
    }

    private void onSportTabChanged(ScoreLeagueTabBean bean) {
        Log.e("TAG", "onChanged: " + bean.getSportId());
        refreshTabCount();
    }

    private void refreshTabCount() {
        ScoreLeagueTabBean tabBean = EsportsTabUtil.INSTANCE.getESportsLiveData().getValue();
        // Falls back to the general esports code while the tab LiveData is still empty.
        int matchType = MatchEnum.E_SPORT.code;
        if (tabBean != null) {
            // A tab value for another sport is ignored. For example, with this page on "5" and the
            // tab holding "7", nothing changes.
            if (!TextUtils.equals(tabBean.getSportId(), getSportId())) {
                return;
            }
            matchType = StringUtils.toInt(tabBean.getSportId());
        }
        // With no tab value, a page without a sportId passes because both sides are the general
        // code; a page whose type differs from that code returns.
        if (matchType != getMatchType()) return;
        int count = MatchListManager.getInstance().getCollectionCount(getMatchType());
        setAttentionCount(!LoginManager.isLoggedIn() ? 0 : count);
    }

    /**
     * 关注刷新了
     */
    private void onAttentionChanged(Integer id) {
        // The compared type follows sportId here, so only the page for the posted sport jumps to
        // tab 0.
        if (getMatchType() == id) {
            getTabLayout().setCurrentTab(0);
        }
    }

    /**
     * 收到进球推送
     */
    private void onScorePush(ESportPush data) {
        // The push is not filtered by sport, so any row in the saved tab's page carrying the
        // pushed match id is updated.
        BaseESportsFragment fragment = (BaseESportsFragment) fragments3.get(getSavedTabIndex());
        BaseQuickAdapter adapter = null;
        if (fragment instanceof MatchListESportsFragment) {
            adapter = ((MatchListESportsFragment) fragment).getAdapter();
        }
        if (adapter == null) {
            return;
        }

        List<Object> resultList = adapter.getData();
        List<ESportPushEvent> events = data.getEvents();
        // Only the first event is used, and its team decides which achievement list grows.
        ESportPushEvent event = events.get(0);
        String id = data.getMatchId();
        for (int i = 0, len = resultList.size(); i < len; i++) {
            Object obj = resultList.get(i);
            MatchItem item = obj instanceof MatchItem ? (MatchItem) obj : null;
            if (item == null)
                continue;
            if (id.equals(item.getMatchId())) {
                // 找到了
                item.isScorePush = true;
                item.teamChange = event.getTeam();
                // 更新比分
                if (data.getBattle() != null) {
                    item.setHostBattleScore(data.getBattle().getHostScore());
                    item.setAwayBattleScore(data.getBattle().getAwayScore());
                }
                // Team 1 is the host; any other value is treated as away.
                if (event.getTeam() == 1) {
                    List<Integer> hostAchieveList = item.getHostAchieveList();
                    hostAchieveList.add(event.getType());
                    item.setHostAchieveList(hostAchieveList);
                } else {
                    List<Integer> awayAchieveList = item.getAwayAchieveList();
                    awayAchieveList.add(event.getType());
                    item.setAwayAchieveList(awayAchieveList);
                }
                // A row-level notify leaves the rest of the list as it is.
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void onCollectionNumChange(Boolean data) {
        refreshTabCount();
    }

    private void onLogout3(LogoutEvent data) {
        refreshTabCount();
    }

    private void onUserLogin3(UserInfo data) {
        refreshTabCount();
    }

    public String getSportId() {
        // The argument is read only while the cached value is empty. A non-empty id is fetched
        // once, while an empty one is looked up again on every call.
        if (TextUtils.isEmpty(sportId)) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                sportId = arguments.getString("sportId", null);
            }
        }
        return sportId;
    }

    public String getTournamentId() {
        // Same lazy lookup as getSportId, for the tournament argument.
        if (TextUtils.isEmpty(tournamentId)) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                tournamentId = arguments.getString("tournamentId", null);
            }
        }
        return tournamentId;
    }

    private boolean hasNoTournament() {
        // A null and an empty tournament id both count as no tournament.
        return TextUtils.isEmpty(getTournamentId());
    }

    @Override
    public boolean shouldHideFilter() {
        // 隐藏筛选
        return true;
    }
}
