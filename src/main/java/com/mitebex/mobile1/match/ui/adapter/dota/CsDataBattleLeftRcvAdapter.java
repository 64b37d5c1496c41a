/*
 * Binds the fixed left half of a two-part CS battle table, while CsDataBattleRightRcvAdapter binds
 * the right half from the same item type. Both paint each match row with getBgColor so the halves
 * line up visually. Items of typeItem are header rows, and typeDefault items are matches.
 */
package com.mitebex.mobile1.match.ui.adapter.dota;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.model.dota.CsDataBattle;

import java.util.ArrayList;

/**
 * CS 交锋 / 近期对局表的左半（固定列）：表头行显示“日期 / 对阵”，对局行显示日期和左右两队。
 * 近期模式（setRecentMode）下每行只显示对手；setShowHeader 决定表头行是否显示。
 */
public class CsDataBattleLeftRcvAdapter extends BaseMultiItemQuickAdapter<CsDataBattle, BaseViewHolder> {

    private boolean showHeader = true;
    private boolean recentMode;

    public CsDataBattleLeftRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.typeItem, R.layout.item_data_battle_left_header);
        addItemType(ListItemType.typeDefault, R.layout.item_data_battle_left);
    }

    /**
     * Neither setter notifies the adapter, so a change appears only on rows bound afterwards; call
     * them before data is set or refresh afterwards.
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setRecentMode(boolean recentMode) {
        this.recentMode = recentMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CsDataBattle item, int position) {
        if (item.getItemType() == ListItemType.typeItem) {
            // The header row is hidden rather than removed, so it still takes a position in the
            // list.
            helper.setGone(R.id.ll_battle_header, !showHeader);
            return;
        }
        helper.itemView.setBackgroundColor(item.getBgColor());
        helper.setText(R.id.tv_battle_date, item.getMatchTimeStr());
        // Recent mode hides the ll_battle_left_team block; both names and logos are still set,
        // ready for when the block shows again.
        helper.setGone(R.id.ll_battle_left_team, recentMode);
        helper.setText(R.id.tv_battle_left_name, item.getLeftName());
        ImgLoadUtil.loadImage(mContext, item.getLeftLogo(), (ImageView) helper.getView(R.id.iv_battle_left_logo));
        helper.setText(R.id.tv_battle_right_name, item.getRightName());
        ImgLoadUtil.loadImage(mContext, item.getRightLogo(), (ImageView) helper.getView(R.id.iv_battle_right_logo));
    }
}
