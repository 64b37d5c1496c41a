/*
 * Football detail screen that adds up to six pages before the base class's live page, the first
 * only when the match has a lineup. The chat page is looked up through ARouter by path and cast to
 * Fragment. It uses the match id as its room, chat and live id.
 */
package com.mitebex.mobile1.score.ui.detail.activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.fragment.FootballAnalysisFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.MatchPtFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.MatchTipsFragment;

/**
 * 足球比赛详情：阵容（有阵容时）、指数、分析、情报、AI 预测、聊天、直播。
 */
public class FdtyFbActivity extends BaseMatchDetailActivity {

    @Override
    protected void addPages(MatchItemBean info) {
        // 有阵容（hasLineup 为 1 或 2）时才有阵容页，同 LiveScoreFootballFragment
        if ("1".equals(info.getHasLineup()) || "2".equals(info.getHasLineup())) {
            addPage("阵容", FootballMatchBattleArrayFragment.newInstance(info, 1));
        }
        addPage(StringChartEncrypt.zh_sh, indexPage(info, 1));
        addPage("分析", FootballAnalysisFragment.newInstance(info));
        addPage("情报", MatchTipsFragment.newInstance(matchId, info.getHostTeamName(), info.getGuestTeamName()));
        addPage(StringChartEncrypt.yc, MatchPtFragment.Companion.newInstance(info, 1));
        // 聊天室以比赛 id 为房间，同电竞比赛详情
        LiveRoomParams chatRoomParams = new LiveRoomParams();
        // The params carry the same ids as the route extras, plus the sport id, with the league
        // name as the title.
        chatRoomParams.setRoomId(String.valueOf(matchId));
        chatRoomParams.setChatId(String.valueOf(matchId));
        chatRoomParams.setMatchId(String.valueOf(matchId));
        chatRoomParams.setSportId(String.valueOf(info.getSportId()));
        chatRoomParams.setTitle(info.leagueName);
        // The cast requires the path to resolve to a Fragment; otherwise it throws
        // ClassCastException.
        addPage("聊天", (Fragment) ARouter.getInstance()
                .build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                .withString("LIVE_CHAT_ROOM_ID", String.valueOf(matchId))
                .withString("LIVE_ID", String.valueOf(matchId))
                .withString("LIVE_CHAT_ROOM_TITLE", info.leagueName)
                .withSerializable("params", chatRoomParams)
                .navigation());
    }
}
