/*
 * Binds contribution ranking rows: a medal image for the first three positions and a number for
 * the rest, an avatar, a follow button, and a row click that hands the contribution to a listener.
 * The nickname, the experience text and the follow button's look are the same fixed values in
 * every row. Only the avatar URL comes from the contribution.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.baselib.widget.round.RoundTextView;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.widget.STCircleImageView;
import com.mitebex.mobile1.main.R;

public class AnchorNewRankAdapter extends BaseQuickAdapter<AnchorContribution, BaseViewHolder> {

    private OnClickListener clickListener;

    /**
     * Passes 0 as the layout id. Being protected, the constructor is reachable only from this
     * package or from subclasses.
     */
    protected AnchorNewRankAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnchorContribution contribution, int position) {

        // A null entry leaves every view of the row unchanged.
        if (contribution == null) {

            return;
        }

        STCircleImageView ivHeader = helper.getView(R.id.iv_header);
        ImgLoadUtil.loadImageWithPlaceholder(mContext, contribution.getHeadImgUrl(), ivHeader, R.mipmap.h_c);

        helper.setText(R.id.tv_nick_name, "梅西");
        // Html.fromHtml turns the font tags into colored spans: the leading word in grey and the
        // number in gold, with the trailing word in the default color.
        helper.setText(R.id.tv_content, Html.fromHtml(String.format("<font color='#8e8e93'>获取</font><font color='#d6b577'> %s </font>经验值", "98981")));

        ImageView rankImage = helper.getView(R.id.iv_ranking);
        TextView tvRank = helper.getView(R.id.tv_ranking);
        RoundTextView tvFollow = helper.getView(R.id.tv_follow_status);

        // Positions 0, 1 and 2 swap the number text for their own medal image. Later positions
        // show a 1-based number, so position 3 shows "4".
        if (position == 0) {
            helper.setImageResource(R.id.iv_ranking, R.mipmap.e_p);
            rankImage.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
        } else if (position == 1) {
            helper.setImageResource(R.id.iv_ranking, R.mipmap.e_v);
            rankImage.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
        } else if (position == 2) {
            helper.setImageResource(R.id.iv_ranking, R.mipmap.e_j);
            rankImage.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_ranking, (position + 1) + "");
            rankImage.setVisibility(View.GONE);
            tvRank.setVisibility(View.VISIBLE);
        }

        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.q_4);
        // Every row gets the same label, color and left icon; nothing here depends on a follow
        // state.
        tvFollow.setText("关注");
        tvFollow.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_d5a674));
        tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.color_d5a674));
        tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // Forwards the contribution captured for this bind, and does nothing when no listener is
        // set.
        helper.getView(R.id.ll_root_view).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                if (clickListener != null) {

                    clickListener.onItemClick(contribution);
                }
            }
        });
    }

    /**
     * Rows read the field at click time, so already-bound rows use the new listener.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(AnchorContribution anchorContribution);
    }

    public class Tip {
    }
}
