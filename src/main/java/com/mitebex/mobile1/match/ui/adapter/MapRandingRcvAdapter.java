/*
 * Fills one row per MapRankingBean from the list given at construction. Each row gets a rounded
 * map image loaded from the bean's URL, the two rate values, the map name and the match count.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.MapRankingBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MapRandingRcvAdapter extends BaseQuickAdapter<MapRankingBean, BaseViewHolder> {
    public MapRandingRcvAdapter(List<MapRankingBean> mapRankingBeans) {
        super(R.layout.a_x, mapRankingBeans);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MapRankingBean mapRankingBean, int i) {
        ImgLoadUtil.loadRoundedImage(mContext, mapRankingBean.mapLogoUrl, (ImageView) holder.getView(R.id.iv_mag_bg), 0, 12, false);
        // Values are concatenated as they are, so a rate of 52.5 shows as "52.5%" with no rounding
        // or formatting.
        holder.setText(R.id.tv_ct_rate, mapRankingBean.adWRCt + "%");
        holder.setText(R.id.tv_map_name,mapRankingBean.mapName);
        // The count gets the 场 suffix, so a matchCount of 7 displays as "7场".
        holder.setText(R.id.tv_game_turn,mapRankingBean.matchCount+"场");
        holder.setText(R.id.tv_t_rate, mapRankingBean.adWRT + "%");
    }
}
