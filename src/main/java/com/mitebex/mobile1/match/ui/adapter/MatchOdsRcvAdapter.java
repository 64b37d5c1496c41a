/*
 * Fills one odds row per company with opening values (suffix 0) and current values for home and
 * away. Each value has an arrow icon chosen by the sign of its matching change field. A positive
 * change shows one drawable, a negative change shows the other, and zero hides the icon. The same
 * rule is repeated for all four value and icon pairs.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.MatchOdsItem;

import org.jetbrains.annotations.NotNull;

public class MatchOdsRcvAdapter extends BaseQuickAdapter<MatchOdsItem, BaseViewHolder> {

    public MatchOdsRcvAdapter() {
        super(R.layout.z_3);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MatchOdsItem item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_item_name, item.getCompanyName());
        // String.valueOf turns the numeric values into text for setText.
        helper.setText(R.id.tv_homeValue0, String.valueOf(item.getHomeValue0()));
        helper.setText(R.id.tv_homeValue, String.valueOf(item.getHomeValue()));
        helper.setText(R.id.tv_awayValue0, String.valueOf(item.getAwayValue0()));
        helper.setText(R.id.tv_awayValue, String.valueOf(item.getAwayValue()));

        // Every icon's visibility is set on each bind, because a recycled row may still show an
        // arrow from another company.
        ImageView ivHomeValue0 = helper.getView(R.id.iv_homeValue0);
        ImageView ivHomeValue = helper.getView(R.id.iv_homeValue);
        ImageView ivAWayValue0 = helper.getView(R.id.iv_awayValue0);
        ImageView ivAWayValue = helper.getView(R.id.iv_awayValue);

        // 主队 开赔
        if (item.getHomeTeamAOdsUp0() > 0) {
            ivHomeValue0.setVisibility(View.VISIBLE);
            ivHomeValue0.setImageResource(R.drawable.e_s5);
        } else if (item.getHomeTeamAOdsUp0() < 0) {
            ivHomeValue0.setVisibility(View.VISIBLE);
            ivHomeValue0.setImageResource(R.drawable.e_sd);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the value columns do not shift
            // when there is no change.
            ivHomeValue0.setVisibility(View.INVISIBLE);
        }

        // 主队 即时
        if (item.getHomeTeamAOdsUp() > 0) {
            ivHomeValue.setVisibility(View.VISIBLE);
            ivHomeValue.setImageResource(R.drawable.e_s5);
        } else if (item.getHomeTeamAOdsUp() < 0) {
            ivHomeValue.setVisibility(View.VISIBLE);
            ivHomeValue.setImageResource(R.drawable.e_sd);
        } else {
            ivHomeValue.setVisibility(View.INVISIBLE);
        }

        // 客队 开赔
        if (item.getAwayTeamAOdsUp0() > 0) {
            ivAWayValue0.setVisibility(View.VISIBLE);
            ivAWayValue0.setImageResource(R.drawable.e_s5);
        } else if (item.getAwayTeamAOdsUp0() < 0) {
            ivAWayValue0.setVisibility(View.VISIBLE);
            ivAWayValue0.setImageResource(R.drawable.e_sd);
        } else {
            ivAWayValue0.setVisibility(View.INVISIBLE);
        }

        // 客队 即时
        if (item.getAwayTeamAOdsUp() > 0) {
            ivAWayValue.setVisibility(View.VISIBLE);
            ivAWayValue.setImageResource(R.drawable.e_s5);
        } else if (item.getAwayTeamAOdsUp() < 0) {
            ivAWayValue.setVisibility(View.VISIBLE);
            ivAWayValue.setImageResource(R.drawable.e_sd);
        } else {
            ivAWayValue.setVisibility(View.INVISIBLE);
        }


    }
}
