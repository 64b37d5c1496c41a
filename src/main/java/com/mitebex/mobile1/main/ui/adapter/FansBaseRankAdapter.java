/*
 * Binds each AnchorRankBean to a ranking row with position, name, avatar, a formatted contribution
 * value and a follow view. An entry whose anchor id is "-100" is treated as a system entry, and
 * both its contribution text and its follow view are hidden. The follow view's state comes from
 * the isShow and fansType fields.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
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
 * 单个榜单适配器
 *
 */
@SuppressLint("SetTextI18n")
public class FansBaseRankAdapter extends BaseQuickAdapter<AnchorRankBean, BaseViewHolder> {

    public FansBaseRankAdapter(@Nullable List<AnchorRankBean> data) {
        super(R.layout.b_r, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRankBean item, int position) {
        boolean isSystemAnchor = item.getAnchorId().equals("-100");
        helper.setGone(R.id.tv_rank_fans, !isSystemAnchor);
        ((TextView) helper.getView(R.id.tv_rank_name)).setText(item.getNickname());
        String rankPrice = StringUtils.formatMoney(item.getPrice());
        // The displayed rank is position plus 4, so the first row reads 4 and the tenth reads 13;
        // the price is formatted as money first, then shortened by formatLargeNumber.
        helper.setText(R.id.tv_rank_pos, (position + 4) + "").setText(R.id.tv_rank_fans, "壕气 " + MainStrUtil.formatLargeNumber(rankPrice));

        ImageView ivRankHeader = helper.getView(R.id.iv_rank_header);
        ImgLoadUtil.loadImageResizedWithPlaceholder(mContext, item.getHeadImageUrl(), ivRankHeader, R.drawable.e_xg, DisplayUtil.dpToPx(40), DisplayUtil.dpToPx(40));

        AnchorRankAttentionView attentionRank = helper.getView(R.id.attention_rank);
        attentionRank.setVisibility(isSystemAnchor ? View.GONE : View.VISIBLE);
        // Taps on the follow view go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.attention_rank);
        // The follow view gets 0 when isShow is "1"; otherwise it gets 1 when fansType is "1" and
        // 2 for any other fansType.
        if (item.getIsShow().equals("1")){
            attentionRank.setAttentionIsBottom(0);
        }else {
            attentionRank.setAttentionIsBottom(item.getFansType().equals("1")?1:2);
        }

    }
}
