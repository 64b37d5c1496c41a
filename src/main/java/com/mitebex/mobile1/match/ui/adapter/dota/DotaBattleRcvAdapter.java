/*
 * Lists the lineups of one MOBA game: header items name a side, and default items give a player
 * with the hero used. The MatchInfo passed at construction is the only source of team names; the
 * rows themselves only say which side a header belongs to.
 */
package com.mitebex.mobile1.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.model.lol.DotaBattle;

import java.util.ArrayList;

/**
 * MOBA 一局的阵容：每队一行表头（主队 / 客队名称），其后为该队选手与所用英雄
 */
public class DotaBattleRcvAdapter extends BaseMultiItemQuickAdapter<DotaBattle, BaseViewHolder> {

    private final MatchInfo matchInfo;

    public DotaBattleRcvAdapter(Context context, MatchInfo matchInfo) {
        super(new ArrayList<>());
        this.matchInfo = matchInfo;
        addItemType(ListItemType.typeItem, R.layout.item_dota_battle_header);
        addItemType(ListItemType.typeDefault, R.layout.item_dota_battle);
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaBattle item, int position) {
        if (item.getItemType() == ListItemType.typeItem) {
            // isHostFlag picks the host or the away name; with no MatchInfo, every header shows an
            // empty string.
            String teamName = matchInfo == null ? "" : item.isHostFlag() ? matchInfo.getHostName() : matchInfo.getAwayName();
            helper.setText(R.id.tv_team_name, teamName);
            return;
        }
        helper.setText(R.id.tv_player_name, item.getPlayerName());
        helper.setText(R.id.tv_hero_name, item.getHeroName());
        // The hero image is loaded through ImgLoadUtil from the item's logo URL.
        ImgLoadUtil.loadImage(mContext, item.getHeroLogo(), (ImageView) helper.getView(R.id.iv_hero_logo));
    }
}
