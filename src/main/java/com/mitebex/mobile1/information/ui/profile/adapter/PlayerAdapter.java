/*
 * Binds one player per row into R.layout.item_profile_player from PlayerStat fields. Appearances
 * and goals are turned into text with String.valueOf, and assist is passed to setText as it is.
 */
package com.mitebex.mobile1.information.ui.profile.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.profile.data.PlayerStat;

import java.util.List;

/**
 * 资料-俱乐部球员：每行一名球员的出场、进球、助攻
 */
public class PlayerAdapter extends BaseQuickAdapter<PlayerStat, BaseViewHolder> {

    public PlayerAdapter(@Nullable List<PlayerStat> data) {
        super(R.layout.item_profile_player, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerStat item, int position) {
        helper.setText(R.id.tvPlayerName, item.playerName)
                .setText(R.id.tvPresence, String.valueOf(item.presence))
                .setText(R.id.tvGoals, String.valueOf(item.goals))
                .setText(R.id.tvAssist, item.assist);
    }
}
