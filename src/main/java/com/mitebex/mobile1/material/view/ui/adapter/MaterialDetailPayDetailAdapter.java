/*
 * Lists purchase records, one row per MaterialBuy, showing the buyer's nickname, the price and the
 * creation date as given. A pay-type icon is chosen from one adapter-wide priceType instead of
 * from the row's own data.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialBuy;

import java.util.List;

public class MaterialDetailPayDetailAdapter extends BaseQuickAdapter<MaterialBuy, BaseViewHolder> {

    /**
     * "1" selects the e_lv icon and any other value selects e_la, and the choice applies to every
     * row.
     */
    private String priceType = "1";

    public MaterialDetailPayDetailAdapter(@Nullable List<MaterialBuy> data) {
        super(R.layout.q_dc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBuy item, int position) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        ImageView ivPayType = helper.getView(R.id.iv_pay_type);



        tvUserName.setText(item.getNickName());
        tvPrice.setText(item.getPrice());
        tvTime.setText(item.getCreatedDate());
        ivPayType.setImageDrawable(SkinCompatResources.getDrawable(mContext,"1".equals(priceType)? R.drawable.e_lv:R.drawable.e_la));
    }

    /**
     * Stores the value only. Rows already on screen keep their old icon until they are bound
     * again.
     */
    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }
}
