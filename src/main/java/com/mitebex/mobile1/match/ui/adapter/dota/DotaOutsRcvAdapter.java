/*
 * Renders one game's per-player statistics as two row kinds chosen by getItemType. Team total rows
 * (typeItem) show the team name, result, KDA and gold. Player rows (typeDefault) show the hero
 * icon, name, KDA, gold and a collapsible detail area. The expanded state is only read from
 * item.isExpandSub here. The adapter registers tv_expand as a child click, so flipping that flag
 * and rebinding the row is left to whoever listens for child clicks.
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
import com.mitebex.mobile1.match.model.dota.DotaOutsPlayer;

import java.util.ArrayList;

/**
 * MOBA 一局的选手数据：每队一行合计（队名、胜负、击杀/死亡/助攻、经济），其后为各选手；
 * 选手行可点“展开”（tv_expand）看明细
 */
public class DotaOutsRcvAdapter extends BaseMultiItemQuickAdapter<DotaOutsPlayer, BaseViewHolder> {

    private final MatchInfo matchInfo;

    public DotaOutsRcvAdapter(Context context, MatchInfo matchInfo) {
        super(new ArrayList<>());
        this.matchInfo = matchInfo;
        addItemType(ListItemType.typeItem, R.layout.item_dota_outs_team);
        addItemType(ListItemType.typeDefault, R.layout.item_dota_outs_player);
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaOutsPlayer item, int position) {
        // KDA is built once for both row kinds; kill 12, death 3 and assists 8 give "12/3/8".
        String kda = item.getStatKill() + "/" + item.getStatDeath() + "/" + item.getStatAssists();
        if (item.getItemType() == ListItemType.typeItem) {
            // A null matchInfo gives an empty name. Otherwise the host flag chooses between the
            // host name and the away name.
            String teamName = matchInfo == null ? "" : item.isHostFlag() ? matchInfo.getHostName() : matchInfo.getAwayName();
            helper.setText(R.id.tv_team_name, teamName);
            helper.setText(R.id.tv_team_result, item.isWin() ? "胜" : "负");
            helper.setText(R.id.tv_team_kda, kda);
            helper.setText(R.id.tv_team_gold, item.getStatGold());
            // Returns early so team rows never touch the player-only view ids, which the team
            // layout does not contain.
            return;
        }
        ImgLoadUtil.loadImage(mContext, item.getHeroLogo(), (ImageView) helper.getView(R.id.iv_hero_logo));
        helper.setText(R.id.tv_player_name, item.getPlayerName());
        helper.setText(R.id.tv_player_kda, kda);
        helper.setText(R.id.tv_player_gold, item.getStatGold());
        // The label and the visibility of the detail area follow the same flag, so "收起" shows only
        // while the detail is visible.
        helper.setText(R.id.tv_expand, item.isExpandSub() ? "收起" : "展开");
        helper.setGone(R.id.ll_player_detail, !item.isExpandSub());
        helper.addOnClickListener(R.id.tv_expand);
    }
}
