/*
 * Binds contribution ranking rows. Positions 0 to 2 get badge backgrounds on the rank text and the
 * avatar, and later rows show a plain number. Each row then shows a nickname, a formatted score,
 * optional noble and wealth badges and a rank-type icon. An entry whose user id equals the fixed
 * marker text gets only its rank, its avatar and an extra label, and never forwards clicks.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.baselib.utils.utils.MainStrUtil;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class AnchorRankAdapter extends BaseQuickAdapter<AnchorContribution, BaseViewHolder> {

    /**
     * Holds the same list reference passed to the constructor.
     */
    private List<AnchorContribution> contributions;

    private OnClickListener clickListener;

    public AnchorRankAdapter(@Nullable List<AnchorContribution> data) {
        super(R.layout.b_4, data);

        contributions = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnchorContribution contribution, int position) {

        if (contribution == null){

            return;
        }

        ImageView headerView = helper.getView(R.id.iv_header);
        ImgLoadUtil.loadImageWithPlaceholder(mContext,contribution.getHeadImgUrl(),headerView,R.mipmap.p_i);
        TextView tvPos = helper.getView(R.id.tv_pos);

        // Cleared first so a recycled row now in the top three drops a number left from an earlier
        // position.
        tvPos.setText("");
        // Each of the top three sets its own badge background on the rank text and a matching
        // frame behind the avatar.
        if (position == 0){

            tvPos.setBackgroundResource(R.drawable.e_sf);
            headerView.setBackgroundResource(R.drawable.e_vl);
        }else if (position == 1){

            tvPos.setBackgroundResource(R.drawable.e_qz);
            headerView.setBackgroundResource(R.drawable.e_vo);
        }else if (position == 2){

            tvPos.setBackgroundResource(R.drawable.e_gj);
            headerView.setBackgroundResource(R.drawable.e_vy);
        }else{

            // From position 3 on, the background turns transparent, the text shows the 1-based
            // rank (position 3 gives "4") and the avatar frame is removed.
            tvPos.setBackgroundResource(R.color.transparent);
            tvPos.setText(StringUtils.safeString(String.valueOf(position + 1)));
            headerView.setBackground(null);
        }

        // Marker entries show the extra label and return here, before the score, name, badges,
        // rank-type icon and click listener are bound.
        if (contribution.getUserId().equals("没有用户,占位置用的")){

            helper.getView(R.id.tv_rank_not_user_name).setVisibility(View.VISIBLE);
            return;
        }else {

            helper.getView(R.id.tv_rank_not_user_name).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_score, MainStrUtil.formatLargeNumber(contribution.getAnchorContribution()))
                .setText(R.id.tv_rank_user_name,contribution.getNickname());

        ImageView vipView = helper.getView(R.id.iv_rank_vip);
        // Each badge is hidden when its URL is null or empty and shown otherwise, so recycled rows
        // get their visibility reset on every bind.
        if (!TextUtils.isEmpty(contribution.getNobleImg())){

            vipView.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext,contribution.getNobleImg(),vipView);
        }else {

            vipView.setVisibility(View.GONE);
        }

        ImageView wealthView = helper.getView(R.id.iv_rank_wealth);
        if (!TextUtils.isEmpty(contribution.getWealthImg())){

            wealthView.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext,contribution.getWealthImg(),wealthView);
        }else {

            wealthView.setVisibility(View.GONE);
        }

        // Rank types 1 and 2 each get their own background; any other value, 0 included, uses the
        // third.
        if (contribution.getRankType() == 1){

            helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.e_ql);
        }else if(contribution.getRankType() == 2){

            helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.e_qo);
        }else {

            helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.e_wz);
        }


        helper.getView(R.id.ll_root_view).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Checks both the listener and the marker id at tap time, so only real users are
                // forwarded.
                if (clickListener != null && !contribution.getUserId().equals("没有用户,占位置用的")){

                    clickListener.onItemClick(contribution);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Rows read it when tapped, so already-bound rows use the new
     * one.
     */
    public void setOnClickListener(OnClickListener onClickListener){

        clickListener = onClickListener;
    }

    public interface OnClickListener{

        void onItemClick(AnchorContribution anchorContribution);
    }
}
