/*
 * Binds the fixed left half of the MOBA battle table, while DotaDataBattleRightRcvAdapter binds
 * the right half from the same item type. Header rows can be hidden and match rows switched to a
 * compact recent mode; both flags are read at bind time.
 */
package com.mitebex.mobile1.match.ui.adapter.dota;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.model.dota.DotaDataBattle;

import java.util.ArrayList;

/**
 * MOBA 交锋 / 近期对局表的左半（固定列）：表头行，对局行显示日期和双方。
 * 近期模式（setRecentMode）下每行只显示日期；setShowHeader 决定表头行是否显示。
 */
public class DotaDataBattleLeftRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataBattle, BaseViewHolder> {

    private boolean showHeader = true;
    private boolean recentMode;

    public DotaDataBattleLeftRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.typeItem, R.layout.item_data_battle_left_header);
        addItemType(ListItemType.typeDefault, R.layout.item_data_battle_left);
    }

    /**
     * Like setRecentMode, this does not notify the adapter, so rows already on screen keep their
     * old state until they are rebound.
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setRecentMode(boolean recentMode) {
        this.recentMode = recentMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaDataBattle item, int position) {
        if (item.getItemType() == ListItemType.typeItem) {
            helper.setGone(R.id.ll_battle_header, !showHeader);
            return;
        }
        // The match time is formatted by TimeUtil with the pattern yyyy.MM.dd.
        helper.setText(R.id.tv_battle_date, TimeUtil.formatTime(item.getMatchTime(), "yyyy.MM.dd"));
        // Recent mode hides the ll_battle_left_team block; both names are still set, ready for
        // when it shows again.
        helper.setGone(R.id.ll_battle_left_team, recentMode);
        helper.setText(R.id.tv_battle_left_name, item.getHostName());
        helper.setText(R.id.tv_battle_right_name, item.getAwayName());
    }
}
