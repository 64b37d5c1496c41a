/*
 * Binds a player's hero list that has two row types. Rows whose item type is 1 show per-hero
 * stats: play count, logo, name, rate, win-loss record, KDA and its breakdown. Every other row
 * only gets a label taken from StringChartEncrypt.sl. Each item reports its own type through
 * getItemType, and that type selects one of the two layouts registered in the constructor.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.DefaultV;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.PlayerDetailHeroData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PlayerCommonHeroAdapter extends BaseMultiItemQuickAdapter<PlayerDetailHeroData, BaseViewHolder> {
    public PlayerCommonHeroAdapter() {
        // The adapter starts with an empty mutable list, and data is supplied to it later.
        super(new ArrayList());

        this.addItemType(0, R.layout.a_d);
        this.addItemType(1, R.layout.a_5);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, PlayerDetailHeroData data, int position) {
        if (data.getItemType() == 1) {
            holder.setText(R.id.tv_times, DefaultV.orZero(data.playCount));
            ImgLoadUtil.loadImageWithOxPlaceholder(this.mContext, data.heroLogo, (ImageView)holder.getView(R.id.iv_hero_logo));
            holder.setText(R.id.tv_hero_name, DefaultV.orZero(data.heroName));
            holder.setText(R.id.tv_wt, DefaultV.orZero(data.adWR) + "%");
            // The counts are concatenated without defaults, so 5 wins and 3 losses show as
            // "5W-3L".
            holder.setText(R.id.tv_win_lost, data.winNum + "W-" + data.loseNum + "L");
            holder.setText(R.id.tv_kda, DefaultV.orZero(data.kda));
            // kpr, dpr and apr are joined with slashes in that order, without the orZero fallback
            // used for the fields above.
            holder.setText(R.id.tv_kda_desc, data.kpr + "/" + data.dpr + "/" + data.apr);
        } else {
            holder.setText(R.id.tv_sl, StringChartEncrypt.sl);
        }

    }
}
