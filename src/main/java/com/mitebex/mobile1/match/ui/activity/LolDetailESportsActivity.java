/*
 * Builds the LOL version of the e-sports match detail page on top of MatchDetailESportsActivity.
 * The three static start methods all go through startWithTab, which writes the match id, the
 * battle id and an optional tab name as intent extras. initTabs adds up to eight tabs, each gated
 * by its own MatchESportConfig toggle. It appends a title and a fragment together, so tabTitles
 * and tabFragments keep matching indexes. The remaining overrides give the parent fixed LOL values
 * and toggle-based switches.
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
import com.mitebex.mobile1.match.ui.fragment.MatchOdsESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.dota.DotaDataESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.dota.DotaOutsESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.lol.LolPlayerESportsFragment;

@Route(path = "/E_MATCH/LolDetailESportsActivity")
public class LolDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * 开启当前页面
     *
     * @param context
     * @param matchId
     */
    public static void start(Context context, String matchId) {
        // Passes an empty battle id and a null tab name, so no tabName extra is written.
        startWithTab(context, matchId, "", null);
    }

    /**
     * 开启当前页面
     *
     * @param context
     * @param matchId
     * @param tabName
     */
    public static void startWithBattle(Context context, String matchId, String tabName) {
        // Only the tab name is forwarded; the battle id is always the empty string.
        startWithTab(context, matchId, "", tabName);
    }

    /**
     * 开启当前页面
     *
     * @param context
     * @param matchId
     * @param battleId
     * @param tabName
     */
    public static void startWithTab(Context context, String matchId, String battleId, String tabName) {
        // With a null context nothing is started.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LolDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        // Written only when non-null, so the started page sees the extra as absent rather than
        // null.
        if (tabName != null)
            intent.putExtra("tabName", tabName);
        context.startActivity(intent);
    }

    @Override
    protected void initTabs() {
        // Read once and shared by every tab; the chat and live tabs call its getters directly, so
        // it must be non-null when either is enabled.
        MatchInfo matchInfo = getMatchInfo();

        // Tab order is fixed by the order of these checks. Turning a toggle off drops both its
        // title and its fragment, so the two lists stay aligned.
        if (MatchESportConfig.isESportToggleFifteen()) {
            tabTitles.add("赛况");
            // Uses the Dota fragment class with the "LOL_OUTS" key and the current battle id.
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "LOL_OUTS", getBattleId()));
        }
        if (MatchESportConfig.isESportToggleTen()) {
            tabTitles.add("聊天");
            // Builds the chat fragment from its ARouter path. The match id serves as both room id
            // and live id, and the league name as the title. The cast requires navigation to
            // return a Fragment.
            tabFragments.add((Fragment) ARouter.getInstance()
                    .build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", chatRoomParams)
                    .navigation());
        }
        if (MatchESportConfig.isESportToggleThirteen()) {
            tabTitles.add("直播");
            // Takes the same extras as the chat tab, plus LIVE_MATCH_IS_ESPORT set to 1.
            tabFragments.add((Fragment) ARouter.getInstance()
                    .build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }
        if (MatchESportConfig.isESportToggleEighteen()) {
            tabTitles.add("阵容");
            // Uses the same fragment class as the first tab, but with the "LOL_BATTLE" key, so one
            // class serves two tabs.
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "LOL_BATTLE", getBattleId()));
        }
        if (MatchESportConfig.isESportToggleSixteen()) {
            tabTitles.add("选手");
            tabFragments.add(LolPlayerESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isESportToggleFourteen()) {
            tabTitles.add(StringChartEncrypt.zh_sh);
            // Unlike the KOG page, this tab and the data tab create their fragments directly
            // rather than through RouterIntent.
            tabFragments.add(MatchOdsESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isESportToggleEleven()) {
            tabTitles.add("数据");
            tabFragments.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        if (MatchESportConfig.isESportToggleTwelve()) {
            tabTitles.add("联赛");
            tabFragments.add(RouterIntent.openLolLeagueFragment(matchInfo));
        }
    }

    @Override
    public boolean isSupportEnabled() {
        // Reads toggle nine on every call, so it reflects the current config.
        return MatchESportConfig.isESportToggleNine();
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.LOL;
    }

    @Override
    public boolean isScoreEnabled() {
        return MatchESportConfig.isESportToggleSeventeen();
    }

    @Override
    public int getMatchType() {
        // Fixed value for this page; the KOG page returns 9.
        return 7;
    }
}
