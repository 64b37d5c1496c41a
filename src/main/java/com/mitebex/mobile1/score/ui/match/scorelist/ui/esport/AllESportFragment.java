/*
 * Shows the all-esports score list as a five-tab pager built on BaseIndexFragment. Each tab is a
 * MatchListESportsFragment for one group type under a shared league id. Titles and child pages are
 * built in the same order, so tab i shows fragments2.get(i). Bus events keep the attention count
 * in step with collections, login and logout, jump to the first tab on attention events for this
 * match type, and patch live score pushes into the saved tab's list.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.esport;

import android.os.Bundle;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.MatchItem;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.im.entity.ESportPush;
import com.mitebex.mobile1.common.im.entity.ESportPushEvent;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.manager.MatchListManager;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.MatchListESportsFragment;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.mitebex.mobile1.score.utils.EsportsTabUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class AllESportFragment extends BaseIndexFragment {

    /**
     * League filter passed to every child page. It stays -1 unless the arguments carry "leagueId",
     * and it is only read in getIntentData, so pages created before that call receive -1.
     */
    private int leagueId = -1;
    /**
     * Child pages in tab order. onScorePush indexes this list with the saved tab index, so its
     * order must match createTitles.
     */
    private List<BaseRefreshFragment> fragments2 = new ArrayList<>();

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // group types in tab order: all, in progress, schedule, results, attention
        fragments2.add(MatchListESportsFragment.newInstance(0, leagueId));
        // Group type 2 sits at tab index 1 and type 1 at index 2, matching the in-progress and
        // schedule titles. Swapping these lines would put the wrong list under each title.
        fragments2.add(MatchListESportsFragment.newInstance(2, leagueId));
        fragments2.add(MatchListESportsFragment.newInstance(1, leagueId));
        fragments2.add(MatchListESportsFragment.newInstance(3, leagueId));
        fragments2.add(MatchListESportsFragment.newInstance(4, leagueId));
        return fragments2;
    }

    @Override
    protected int getDefaultTabIndex() {
        // Opens on the fifth tab, which is the attention tab in the title list.
        return 4;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Both observers are bound to this fragment's lifecycle, so they stop delivering once it
        // is destroyed.
        LiveEventBus.get("MATCH_ESPORTS_GO_ATTENTION", Integer.class).observe(this, this::onAttentionChanged);
        LiveEventBus.get("MATCH_PUSH_SCORE", ESportPush.class).observe(this, this::onScorePush);
    }

    @Override
    protected List<String> createTitles() {
        List<String> list = new ArrayList<>();
        // Must stay index-aligned with createFragments: five titles here for five pages there.
        list.add("全部");
        list.add("进行中");
        list.add("赛程");
        list.add("赛果");
        list.add("关注");
        return list;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // A missing key keeps -1, the same result as a missing Bundle.
        leagueId = arguments.getInt("leagueId", -1);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Sets the count once now; the observers below recompute it on sport tab, collection,
        // logout and login changes.
        refreshTabCount();
        EsportsTabUtil.INSTANCE.getESportsLiveData().observe(this, bean -> {
            Log.e("TAG", "onChanged: " + bean.getSportId());
            refreshTabCount();
        });
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE", Boolean.class).observe(this, this::onCollectionNumChange);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, this::onLogout2);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, this::onUserLogin2);
    }

    @Override
    protected void loadAttentionCount() {

    }

    private void refreshTabCount() {
        // Nothing is shown until the esports tab LiveData holds a value; the value itself is not
        // otherwise used here.
        ScoreLeagueTabBean tabBean = EsportsTabUtil.INSTANCE.getESportsLiveData().getValue();
        if (tabBean == null)
            return;
        int count = MatchListManager.getInstance().getCollectionCount(getMatchType());
        // A logged-out user always sees 0, whatever count the manager holds for match type -2.
        setAttentionCount(!LoginManager.isLoggedIn() ? 0 : count);
    }

    /**
     * 关注刷新了
     */
    private void onAttentionChanged(Integer id) {
        // Only a post carrying -2 switches to tab 0; a post with any other id leaves the current
        // tab as it is.
        if (getMatchType() == id) {
            getTabLayout().setCurrentTab(0);
        }
    }

    /**
     * 收到进球推送
     */
    private void onScorePush(ESportPush data) {
        // Only the page in the saved tab is searched; other tabs are not touched.
        BaseESportsFragment fragment = (BaseESportsFragment) fragments2.get(getSavedTabIndex());
        BaseQuickAdapter adapter = null;
        if (fragment instanceof MatchListESportsFragment) {
            adapter = ((MatchListESportsFragment) fragment).getAdapter();
        }
        if (adapter == null) {
            return;
        }

        List<Object> resultList = adapter.getData();
        List<ESportPushEvent> events = data.getEvents();
        // Only the first event of the push is applied.
        ESportPushEvent event = events.get(0);
        String id = data.getMatchId();
        for (int i = 0, len = resultList.size(); i < len; i++) {
            Object obj = resultList.get(i);
            MatchItem item = obj instanceof MatchItem ? (MatchItem) obj : null;
            if (item == null)
                continue;
            // Stops at the first row with the pushed match id, so a second row for the same match
            // is not updated.
            if (id.equals(item.getMatchId())) {
                // 找到了
                item.isScorePush = true;
                item.teamChange = event.getTeam();
                // 更新比分
                if (data.getBattle() != null) {
                    item.setHostBattleScore(data.getBattle().getHostScore());
                    item.setAwayBattleScore(data.getBattle().getAwayScore());
                }
                // Team 1 appends the event type to the host list; any other team value goes to the
                // away list.
                if (event.getTeam() == 1) {
                    List<Integer> hostAchieveList = item.getHostAchieveList();
                    hostAchieveList.add(event.getType());
                    item.setHostAchieveList(hostAchieveList);
                } else {
                    List<Integer> awayAchieveList = item.getAwayAchieveList();
                    awayAchieveList.add(event.getType());
                    item.setAwayAchieveList(awayAchieveList);
                }
                // Redraws just this row so the new flags and scores appear.
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected int getMatchType() {
        // Used both for the collection count and to filter attention events.
        return -2;
    }

    /**
     * Collection, logout and login events all lead to refreshTabCount, since each can change the
     * count or whether it is shown.
     */
    private void onCollectionNumChange(Boolean data) {
        refreshTabCount();
    }

    private void onLogout2(LogoutEvent data) {
        refreshTabCount();
    }

    private void onUserLogin2(UserInfo data) {
        refreshTabCount();
    }

    @Override
    public boolean shouldHideFilter() {
        // 隐藏筛选
        return true;
    }
}
