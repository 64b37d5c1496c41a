/*
 * Binds the right half of the MOBA battle table: the header shows the game name looked up from
 * matchType, and match rows show the score and the game length.
 */
package com.mitebex.mobile1.match.ui.adapter.dota;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.model.dota.DotaDataBattle;

import java.util.ArrayList;

/**
 * MOBA 交锋 / 近期对局表的右半：比分与用时（分:秒）
 */
public class DotaDataBattleRightRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataBattle, BaseViewHolder> {

    /**
     * Stays 0 until setMatchType is called; header rows read it at bind time, so set it before the
     * data.
     */
    private int matchType;

    public DotaDataBattleRightRcvAdapter() {
        super(new ArrayList<>());
        addItemType(ListItemType.typeItem, R.layout.item_dota_battle_right_header);
        addItemType(ListItemType.typeDefault, R.layout.item_dota_battle_right);
    }

    /** 游戏类型编号：表头显示游戏名 */
    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaDataBattle item, int position) {
        if (item.getItemType() == ListItemType.typeItem) {
            MatchEnum game = MatchEnum.typeOfValue(matchType);
            // An unknown type gives null from typeOfValue, which is shown as an empty string.
            helper.setText(R.id.tv_battle_header_game, game == null ? "" : game.desc);
            return;
        }
        helper.setText(R.id.tv_battle_score, item.getHostScore() + " : " + item.getAwayScore());
        int seconds = item.getTimePlayed();
        // timePlayed is in seconds: 754 becomes "12:34" and 65 becomes "1:05". Minutes are not
        // padded, and Locale.ROOT keeps the digits ASCII.
        helper.setText(R.id.tv_battle_time, String.format(java.util.Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60));
    }
}
