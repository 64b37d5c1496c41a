/*
 * Opens the Dota match detail screen with the same launch helpers and tab scheme as the CS screen,
 * each tab gated by a Dota switch in MatchESportConfig. initTabs first clears the inherited
 * fragment list, then appends titles and fragments in pairs. It adds a lineup tab that reuses the
 * overview fragment in a second mode, and it takes its league tab from the Dota route. The
 * overrides return the Dota enum, type number 6 and the Dota support and score switches.
 */
package com.mitebex.mobile1.match.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.config.match.MatchESportConfig;
import com.mitebex.mobile1.match.ui.fragment.dota.DotaDataESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.dota.DotaOutsESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.dota.DotaPlayerESportsFragment;

/**
 * Dota 详情页
 *
 */
@Route(path = "/E_MATCH/DotaDetailESportsActivity")
public class DotaDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * dota, 启动该页面
     * @param context Context
     */
    public static void launchMatch(Context context, String matchId) {
        // Empty battle id and no tab name, so the screen opens without a preselected battle or
        // tab.
        DotaDetailESportsActivity.launchWithTab(context, matchId, "", null);
    }

    /**
     * Same as launchMatch but forwards a battle id so the screen can open on that game of the
     * match.
     */
    public static void launchBattle(Context context, String matchId, String battleId) {
        DotaDetailESportsActivity.launchWithTab(context, matchId, battleId, null);
    }

    /**
     * dota, 启动该页面
     * @param context Context
     * @param matchId matchId
     * @param tabName tabName
     */
    public static void launchWithTab(Context context, String matchId, String battleId, String tabName) {
        // Does nothing without a context, since no Intent can be started.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DotaDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        // "tabName" is only written when non-null, leaving the key absent otherwise.
        if (tabName != null) {
            intent.putExtra("tabName", tabName);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initTabs() {
        MatchInfo router = getMatchInfo();
        // Clears fragments already held in the inherited list before this rebuild appends new
        // ones.
        tabFragments.clear();
        if (MatchESportConfig.isDotaOutsEnabled()) {
            tabTitles.add("赛况");
            // Overview tab in "DOTA_OUTS" mode, opened on the battle id given at launch.
            tabFragments.add(DotaOutsESportsFragment.newInstance(router, "DOTA_OUTS", getBattleId()));

        }
        if (MatchESportConfig.isDotaChatEnabled()) {
            tabTitles.add("聊天");
            // Chat fragment resolved through ARouter; the match id is both room id and live id,
            // and the league name is the title.
            tabFragments.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", router.getMatchId())
                    .withString("LIVE_ID", router.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", router.getLeagueName())
                    .withSerializable("params", chatRoomParams)
                    .navigation());
        }
        if (MatchESportConfig.isDotaLiveEnabled()) {
            tabTitles.add("直播");
            // Live tab built the same way, marked as e-sport with the value 1.
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", router.getMatchId())
                    .withString("LIVE_ID", router.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", router.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }
        if (MatchESportConfig.isDotaLineupEnabled()) {
            tabTitles.add("阵容");
            // The lineup tab is the same fragment class as the overview tab; only the
            // "DOTA_BATTLE" mode string makes it show different content.
            tabFragments.add(DotaOutsESportsFragment.newInstance(router, "DOTA_BATTLE", getBattleId()));
        }
        if (MatchESportConfig.isDotaPlayerEnabled()) {
            tabTitles.add("选手");
            tabFragments.add(DotaPlayerESportsFragment.newInstance(router));
        }
        if (MatchESportConfig.isDotaOddsEnabled()) {
            // Title taken from the StringChartEncrypt constant, as on the CS screen.
            tabTitles.add(StringChartEncrypt.zh_sh);
            tabFragments.add(RouterIntent.openEmatchOdsFragment(router));
        }
        if (MatchESportConfig.isDotaDataEnabled()) {
            tabTitles.add("数据");
            tabFragments.add(DotaDataESportsFragment.newInstance(router));
        }
        if (MatchESportConfig.isDotaLeagueEnabled()) {
            tabTitles.add("联赛");
            // League tab from the Dota league route, where the CS screen uses the CSGO one.
            tabFragments.add(RouterIntent.openDotaLeagueFragment(router));
        }
    }

    @Override
    public boolean isSupportEnabled() {
        return MatchESportConfig.isDotaSupportEnabled();
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.DOTA;
    }

    @Override
    public boolean isScoreEnabled() {
        return MatchESportConfig.isDotaScoreEnabled();
    }

    @Override
    public int getMatchType() {
        // Fixed type number for Dota; the CS screen returns 8.
        return 6;
    }
}
