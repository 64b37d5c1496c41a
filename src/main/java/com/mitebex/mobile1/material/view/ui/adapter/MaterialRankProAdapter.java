/*
 * Fills each ranking row with an avatar over a skinned frame, a shortened nickname, a marker shown
 * when new items exist, and a rate text. convert looks up every child view and clears the marker
 * and rate first, so a recycled row keeps nothing from its last entry. The whole bind runs inside
 * one try block.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.ProphecyListBean;

public class MaterialRankProAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    public MaterialRankProAdapter() {
        super(R.layout.q_iq);
    }

    //头像边框宽度
    private int borderWidth = (int) AppUtils.getDimension(R.dimen.dp_1);
    //头像显示大小
    private int avatarSize = (int) AppUtils.getDimension(R.dimen.dp_32);

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item,
                           int position) {
        try {
            View itemView = helper.itemView;
            ImageView imageView = itemView.findViewById(R.id.iv_anchor);
            ImageView ivAnchorBg = itemView.findViewById(R.id.iv_anchor_bg);
            TextView tvNewCount = itemView.findViewById(R.id.tv_red_continuous);
            TextView tvPercent = (TextView) itemView.findViewById(R.id.tv_percent);
            tvNewCount.setVisibility(View.GONE);
            tvPercent.setText("");
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);

            if (item.getNewCount() > 0) {
                //有新增时显示标识
                tvNewCount.setVisibility(View.VISIBLE);
            } else {
                tvNewCount.setVisibility(View.GONE);
            }

            ivAnchorBg.setVisibility(View.VISIBLE);
            ivAnchorBg.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.q_a));

            ImgLoadUtil.loadImageResized(mContext, item.getHeadImgUrl(), imageView, avatarSize, avatarSize);
            tvName.setText(SubStringUtil.truncate(item.getNickname(), 6));
            String percent = item.getResponseRate();
            tvPercent.setVisibility(View.VISIBLE);
            tvPercent.setText(percent);
            // Reading the text back treats a null rate and an empty rate alike. INVISIBLE keeps
            // the rate's space in the row, unlike GONE.
            if (TextUtils.isEmpty(tvPercent.getText())) {
                tvPercent.setVisibility(View.INVISIBLE);
            } else {
                tvPercent.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return getData().size();
    }
}
