/*
 * Binds anchor ranking rows: rank number, name, popularity, avatar, level badge and a follow
 * control. A row whose anchor id is "-100" hides its popularity and follow control. The level
 * badge shows only when a level logo URL is present, and the follow control's look comes from the
 * isShow and fansType fields.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.baselib.utils.utils.MainStrUtil;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.AnchorRankAttentionView;
import com.mitebex.mobile1.main.R;

import java.util.List;

/**
 * Description 旗下主播排行榜
 */

public class AnchorBaseRankAdapter extends BaseQuickAdapter<AnchorRankBean,BaseViewHolder> {

    public AnchorBaseRankAdapter(@Nullable List<AnchorRankBean> data) {
        super(R.layout.y_7, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AnchorRankBean bean, int position) {

        // Only the exact id "-100" turns the row's extras off; every other id keeps them.
        boolean isVisible = !bean.getAnchorId().equals("-100");

        helper.setGone(R.id.tv_rank_fans,isVisible);
        helper.setGone(R.id.iv_rank_level,isVisible);

        TextView tvName = helper.getView(R.id.tv_rank_name);
        tvName.setText(bean.getNickname());

        // Rows are numbered from 4, so position 0 reads "4" and position 6 reads "10".
        helper.setText(R.id.tv_rank_pos, "" + (position + 4));
        helper.setText(R.id.tv_rank_fans, "人气" + MainStrUtil.formatLargeNumber(bean.getExperience()));

        ImageView imageView = helper.getView(R.id.iv_rank_header);
        ImgLoadUtil.loadImageResizedWithPlaceholder(mContext,bean.getHeadImageUrl(),imageView,R.drawable.e_xg, DisplayUtil.dpToPx(40),DisplayUtil.dpToPx(40));
        ImageView ivLevel = helper.getView(R.id.iv_rank_level);
        ImgLoadUtil.loadImageResized(mContext,bean.getLevelLogo(),ivLevel, DisplayUtil.dpToPx(41),DisplayUtil.dpToPx(24));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        // The name gets a 2dp start margin when the extras or a level logo are shown, and 8dp
        // otherwise. For example, id "-100" with an empty logo gives 8dp.
        layoutParams.setMarginStart(DisplayUtil.dpToPx(isVisible||!TextUtils.isEmpty(bean.getLevelLogo())?2:8));
        tvName.setLayoutParams(layoutParams);

        // This runs after the earlier setGone on the same view, so the badge's final visibility
        // depends only on whether the logo URL is empty.
        helper.setGone(R.id.iv_rank_level,TextUtils.isEmpty(bean.getLevelLogo())?false:true);

        AnchorRankAttentionView view=helper.getView(R.id.attention_rank);
        // Taps on the follow control go to the adapter's item-child click listener, not to code
        // here.
        helper.addOnClickListener(R.id.attention_rank);
        view.setVisibility(isVisible?View.VISIBLE:View.GONE);

        // State 0 when isShow is "1"; otherwise 1 for fansType "1" and 2 for any other value.
        if(bean.getIsShow().equals("1")){
            view.setAttentionIsBottom(0);
        }else{
            view.setAttentionIsBottom(bean.getFansType().equals("1")?1:2);
        }
    }
}
