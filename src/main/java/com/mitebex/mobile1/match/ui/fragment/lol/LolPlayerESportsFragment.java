/*
 * Reuses the Dota players page unchanged except for the position labels, which reach the parent's
 * adapter through the getPositionNames override.
 */
package com.mitebex.mobile1.match.ui.fragment.lol;

import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.match.ui.fragment.dota.DotaPlayerESportsFragment;

/**
 * 英雄联盟详情的“选手”页：与 Dota 的选手页相同（按号位列双方选手），号位名用英雄联盟的分路
 */
public class LolPlayerESportsFragment extends DotaPlayerESportsFragment {

    public static LolPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        LolPlayerESportsFragment fragment = new LolPlayerESportsFragment();
        // Uses the parent's buildArguments so the MatchInfo is stored the same way the parent
        // reads it.
        fragment.setArguments(buildArguments(matchInfo));
        return fragment;
    }

    @Override
    protected String[] getPositionNames() {
        // Five labels in position order, so position 1 shows "上单" and position 5 shows "辅助".
        return new String[]{"上单", "打野", "中单", "下路", "辅助"};
    }
}
