/*
 * Opens a CS match detail screen built on MatchDetailESportsActivity. The static launch helpers
 * put matchId, battleId and an optional tabName into an Intent. initTabs fills the inherited
 * tabTitles and tabFragments lists in a fixed order, and each tab is gated by its own CS switch in
 * MatchESportConfig. The other overrides return the CS enum, type number 8 and the CS support and
 * score switches.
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
import com.mitebex.mobile1.match.ui.fragment.cs.CsLogESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.cs.CsMapESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.cs.CsPlayerESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.dota.DotaDataESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.dota.DotaOutsESportsFragment;

/**
 * CS 详情页
 *
 */
@Route(path = "/E_MATCH/CsDetailESportsActivity")
public class CsDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * 启动该页面
     * @param context Context
     */
    public static void launchMatch(Context context, String matchId) {
        // Passes an empty battle id rather than null, so the "battleId" extra is always present;
        // no tab name is given, so no "tabName" extra is written.
        CsDetailESportsActivity.launchWithTab(context, matchId, "", null);
    }

    /**
     * 启动该页面，打开指定的那一局
     * @param context Context
     * @param battleId battleId
     */
    public static void launchBattle(Context context, String matchId, String battleId) {
        CsDetailESportsActivity.launchWithTab(context, matchId, battleId, null);
    }

    /**
     * 启动该页面
     * @param context Context
     * @param matchId matchId
     * @param battleId battleId
     * @param tabName tabName
     */
    public static void launchWithTab(Context context, String matchId, String battleId, String tabName) {
        // With no context nothing can be started, so the call silently does nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CsDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        // The "tabName" extra is written only when a name is given, so the receiving screen sees
        // the key as absent otherwise.
        if (tabName != null) {
            intent.putExtra("tabName", tabName);
        }

        context.startActivity(intent);
    }

    @Override
    protected void initTabs() {
        // Every tab fragment below is built from this one MatchInfo supplied by the base class.
        MatchInfo router = getMatchInfo();

        // Each switch appends a title and its fragment together, so title i always labels fragment
        // i; a disabled switch simply shifts later tabs forward.
        if (MatchESportConfig.isCsOutsEnabled()) {
            tabTitles.add("赛况");
            // The match overview tab reuses the Dota overview fragment, told which data to show by
            // the "CS_OUTS" mode and opened on the current battle.
            tabFragments.add(DotaOutsESportsFragment.newInstance(router, "CS_OUTS", getBattleId()));
        }
        if (MatchESportConfig.isCsChatEnabled()) {
            tabTitles.add("聊天");
            // The chat fragment comes from an ARouter route and is cast to Fragment; the match id
            // serves as both room id and live id, the league name is the title, and the inherited
            // chatRoomParams are passed along.
            tabFragments.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", router.getMatchId())
                    .withString("LIVE_ID", router.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", router.getLeagueName())
                    .withSerializable("params", chatRoomParams)
                    .navigation());
        }
        if (MatchESportConfig.isCsLiveEnabled()) {
            tabTitles.add("直播");
            // The live tab uses the same id and title arguments as chat, plus the e-sport flag set
            // to 1, but no chatRoomParams.
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", router.getMatchId())
                    .withString("LIVE_ID", router.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", router.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }
        if (MatchESportConfig.isCsLogEnabled()) {
            tabTitles.add("日志");
            tabFragments.add(CsLogESportsFragment.newInstance(router));
        }
        if (MatchESportConfig.isCsMapEnabled()) {
            tabTitles.add("地图");
            tabFragments.add(CsMapESportsFragment.newInstance(router));
        }
        if (MatchESportConfig.isCsPlayerEnabled()) {
            tabTitles.add("选手");
            tabFragments.add(CsPlayerESportsFragment.newInstance(router));
        }
        if (MatchESportConfig.isCsOddsEnabled()) {
            // This title is read from the StringChartEncrypt constant rather than written as a
            // literal like the others.
            tabTitles.add(StringChartEncrypt.zh_sh);
            tabFragments.add(RouterIntent.openEmatchOdsFragment(router));
        }
        if (MatchESportConfig.isCsDataEnabled()) {
            tabTitles.add("数据");
            // The data tab reuses the Dota data fragment with the CS match info.
            tabFragments.add(DotaDataESportsFragment.newInstance(router));
        }
        if (MatchESportConfig.isCsLeagueEnabled()) {
            tabTitles.add("联赛");
            // The league tab comes from the CSGO league route in RouterIntent.
            tabFragments.add(RouterIntent.openCsgoLeagueFragment(router));
        }
    }

    @Override
    public boolean isSupportEnabled() {
        return MatchESportConfig.isCsSupportEnabled();
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.CS;
    }

    @Override
    public boolean isScoreEnabled() {
        return MatchESportConfig.isCsScoreEnabled();
    }

    @Override
    public int getMatchType() {
        // Fixed type number for CS; the Dota screen returns 6.
        return 8;
    }
}
