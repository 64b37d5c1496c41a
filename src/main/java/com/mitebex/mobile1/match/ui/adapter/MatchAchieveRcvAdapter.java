/*
 * Shows a row of achievement icons. Each Integer item is mapped to a drawable resource id by
 * MatchUtil.getAchieveIconId, using the achievement type fixed at construction.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.util.MatchUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MatchAchieveRcvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int achieveType;

    public MatchAchieveRcvAdapter(int achieveType, List<Integer> list) {
        super(R.layout.z_v, list);
        this.achieveType = achieveType;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Integer item, int p) {
        ImageView ivItemAchieve = helper.getView(R.id.iv_item_achieve);
        int resId = MatchUtil.getAchieveIconId(achieveType, item, true);
        // A non-positive id is skipped without clearing the view, so a recycled row can keep the
        // icon of its previous item.
        if (resId > 0) {
            ivItemAchieve.setImageResource(resId);
        }
    }
}
