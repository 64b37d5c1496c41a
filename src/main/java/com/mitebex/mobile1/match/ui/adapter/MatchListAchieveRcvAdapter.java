/*
 * Shows one icon per MatchAchieveData item from the list given at construction. It uses the same
 * row layout as the per-type achievement adapter.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.MatchAchieveData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MatchListAchieveRcvAdapter extends BaseQuickAdapter<MatchAchieveData, BaseViewHolder> {
    public MatchListAchieveRcvAdapter(List<MatchAchieveData> list) {
        super(R.layout.z_v, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MatchAchieveData matchAchieveData, int p) {
        ImageView ivItemAchieve = helper.getView(R.id.iv_item_achieve);
        // Unlike the Integer-based achievement adapter, this one applies the item's resource id
        // without a positivity check.
        ivItemAchieve.setImageResource(matchAchieveData.getResId());
    }
}
