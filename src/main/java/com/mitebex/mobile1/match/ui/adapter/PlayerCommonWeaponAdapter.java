/*
 * Binds a player's weapon list that has two row types. Rows of item type 1 are filled with rank,
 * logo, name, kill count and kill rate. Rows of any other type keep their layout as inflated, with
 * nothing bound.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.DefaultV;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.PlayerDetailWeaponData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PlayerCommonWeaponAdapter extends BaseMultiItemQuickAdapter<PlayerDetailWeaponData, BaseViewHolder> {
    public PlayerCommonWeaponAdapter() {
        super(new ArrayList());

        this.addItemType(0, R.layout.a_i);
        this.addItemType(1, R.layout.a_r);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, PlayerDetailWeaponData data, int position) {
        if (data.getItemType() == 1) {
            // The rank is the position passed to convert, unchanged, so the row at position 2
            // shows "2".
            holder.setText(R.id.tv_rank, String.valueOf(position));
            ImgLoadUtil.loadImageWithOxPlaceholder(this.mContext, data.weaponLogo, (ImageView)holder.getView(R.id.iv_weapon_logo));
            // The name falls back through orEmpty, while the numeric fields use orZero.
            holder.setText(R.id.tv_weapon_name, DefaultV.orEmpty(data.weaponName));
            holder.setText(R.id.tv_kill_count, DefaultV.orZero(data.killCount));
            holder.setText(R.id.tv_kill_rate, DefaultV.orZero(data.killRate) + "%");
        }

    }
}
