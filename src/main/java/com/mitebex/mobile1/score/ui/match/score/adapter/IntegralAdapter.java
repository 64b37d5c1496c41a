/*
 * Binds a points table whose rows have three types: 1 shows a group title, 2 shows a rank and team
 * fields, and 3 also marks the first six positions with a rank flag and tints the row from the
 * item's colour. Types 2 and 3 share setItemData for the name, statistics and logo.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.IntegralUseData;
import com.mitebex.mobile1.score.R;

import java.util.List;

public class IntegralAdapter extends BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> {
    public IntegralAdapter(List<IntegralUseData.IntegralBean> data) {
        super(data);
        addItemType(1, R.layout.q_yx);
        addItemType(2, R.layout.q_yb);
        addItemType(3, R.layout.q_y5);
    }

    /**
     * A name longer than 7 characters shows the length marker, and its drawable depends only on
     * whether bgColor is empty.
     */
    private void setItemData(BaseViewHolder baseViewHolder, IntegralUseData.IntegralBean item) {
        if (baseViewHolder.getView(R.id.iv_team_name_length) != null) {
            baseViewHolder.setVisible(R.id.iv_team_name_length, item.getTeamName().length() > 7);
            if (item.getTeamName().length() > 7) {
                baseViewHolder.setBackgroundRes(R.id.iv_team_name_length, TextUtils.isEmpty(item.getBgColor()) ? R.drawable.e_a4 : R.drawable.e_zb);
            }
        }

        baseViewHolder.setText(R.id.tv_integral_team, item.getTeamName())
                .setText(R.id.tv_integral_math, item.getMath())
                .setText(R.id.tv_integral_lose, item.getWinType())
                .setText(R.id.tv_integral_win, item.getLose())
                .setText(R.id.tv_win_num, item.getWinNum())
                .setText(R.id.tv_integral_integral, item.getIntegral());
        ImageView iv_team_logo = baseViewHolder.getView(R.id.iv_team_logo);
        // With no logo URL, clearing the Glide request stops an earlier load on this recycled view
        // from replacing the placeholder.
        if (item.getTeamLogo() != null) {
            Glide.with(mContext).load(item.getTeamLogo())
                    .placeholder(R.drawable.e_cr)
                    .into(iv_team_logo);
        } else {
            Glide.with(mContext).clear(iv_team_logo);
            iv_team_logo.setImageResource(R.drawable.e_cr);
        }
    }

    /**
     * Any item type other than 1 or 2 is bound as a full team row.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntegralUseData.IntegralBean item, int position) {
        if (item.getItemType() == 1) {
            baseViewHolder.setText(R.id.tv_group, item.getTitle());
        } else if (item.getItemType() == 2) {
            baseViewHolder.setText(R.id.tv_integral_rank, item.getRank());
            setItemData(baseViewHolder, item);
        } else {
            try {
                View rank_flag = baseViewHolder.getView(R.id.rank_flag);
                // The view's first background is cached in its tag on first bind, so a recycled
                // view tinted for positions 3 to 5 can get it back when reused at positions 0 to
                // 2.
                if (rank_flag.getTag(R.id.rank_flag) == null) {
                    rank_flag.setTag(R.id.rank_flag, new Object[]{rank_flag.getBackground()});
                }
                // E.g. at position 4 the flag is visible with the fixed colour; at position 1 the
                // original background is restored; at position 7 it is hidden and its background
                // is left as it was.
                rank_flag.setVisibility(position < 6 ? View.VISIBLE : View.INVISIBLE);
                if (position < 6 && position >= 3) {
                    rank_flag.setBackgroundColor(Color.parseColor("#679dff"));
                } else if (position < 3) {
                    rank_flag.setBackground((Drawable) ((Object[]) rank_flag.getTag(R.id.rank_flag))[0]);
                }
                TextView tv_integral_rank = (TextView) baseViewHolder.getView(R.id.tv_integral_rank);
                // Color.parseColor throws on a malformed bgColor, and the catch then skips the
                // rank text and setItemData for this row.
                if (!TextUtils.isEmpty(item.getBgColor())) {
                    baseViewHolder.getView(R.id.rl_foot_item_layout)
                            .setBackgroundColor(Color.parseColor(item.getBgColor()));
                }else {
                    baseViewHolder.getView(R.id.rl_foot_item_layout)
                            .setBackgroundColor(Color.parseColor("#ffffff"));
                }

                tv_integral_rank.setTextColor(ContextCompat.getColor(mContext,R.color.color_959db0));
                tv_integral_rank.setText(item.getRank());
                setItemData(baseViewHolder, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
