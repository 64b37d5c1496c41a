/*
 * Binds the right half of the CS battle table. Header rows keep their static layout, and match
 * rows show the score plus four result icons, taken from the item as drawable resource ids.
 */
package com.mitebex.mobile1.match.ui.adapter.dota;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.model.dota.CsDataBattle;

import java.util.ArrayList;

/**
 * CS 交锋 / 近期对局表的右半（可横向滑动）：比分与 R1、R16、先五、先十各成就图标
 */
public class CsDataBattleRightRcvAdapter extends BaseMultiItemQuickAdapter<CsDataBattle, BaseViewHolder> {

    public CsDataBattleRightRcvAdapter() {
        super(new ArrayList<>());
        addItemType(ListItemType.typeItem, R.layout.item_cs_battle_right_header);
        addItemType(ListItemType.typeDefault, R.layout.item_cs_battle_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, CsDataBattle item, int position) {
        if (item.getItemType() == ListItemType.typeItem) {
            return;
        }
        // Uses the same row colour as the left half, so each match reads as one line across both
        // lists.
        helper.itemView.setBackgroundColor(item.getBgColor());
        helper.setText(R.id.tv_battle_score, item.getLeftScore() + " : " + item.getRightScore());
        // Each getter returns a drawable id that is set as it is; the choice of icon is made in
        // the item, not here.
        helper.setImageResource(R.id.iv_battle_r1, item.getR1Id());
        helper.setImageResource(R.id.iv_battle_r16, item.getR16Id());
        helper.setImageResource(R.id.iv_battle_first_five, item.getFirstFiveId());
        helper.setImageResource(R.id.iv_battle_first_ten, item.getFirstTenId());
    }
}
