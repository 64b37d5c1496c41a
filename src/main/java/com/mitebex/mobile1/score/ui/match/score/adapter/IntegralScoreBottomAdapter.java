/*
 * Binds the legend under the points table: each promotion gets a small rounded block in its
 * colour, showing the first letter of its English name next to its Chinese name.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.Promotion;
import com.mitebex.mobile1.score.R;

import java.util.List;

/**
 * 积分榜图例适配器
 */
public class IntegralScoreBottomAdapter extends BaseQuickAdapter<Promotion, BaseViewHolder> {

    public IntegralScoreBottomAdapter(@Nullable List<Promotion> data) {
        super(R.layout.q_a7, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Promotion item, int position) {
        View view = baseViewHolder.getView(R.id.bg_block);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // The radius is in pixels, not dp.
        shape.setCornerRadius(5);
        try {
            // A malformed colour makes parseColor throw, and the block then keeps whatever
            // background the recycled view had.
            shape.setColor(Color.parseColor(item.getPromotionColour()));
            view.setBackground(shape);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(item.getPromotionEnName())) {
            String enName = item.getPromotionEnName();
            // E.g. "Champions" shows "C"; an empty or null name clears the block's text.
            if (enName.length()==1) {
                baseViewHolder.setText(R.id.bg_block, enName);
            }else if (enName.length()>1) {
                baseViewHolder.setText(R.id.bg_block, enName.substring(0,1));
            }
        } else {
            baseViewHolder.setText(R.id.bg_block, "");
        }
        baseViewHolder.setText(R.id.tv_name, item.getPromotionCnName());
    }
}
