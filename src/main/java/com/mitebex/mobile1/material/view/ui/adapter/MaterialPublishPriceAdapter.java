/*
 * Binds the selectable price options used when publishing. Each option shows its price, or a free
 * label when the price is "0". Its icon is chosen by type, and its selected and enabled flags are
 * applied to the option's container. A disabled option stays visible at half opacity.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialPublishPrice;

import java.util.List;

public class MaterialPublishPriceAdapter extends BaseQuickAdapter<MaterialPublishPrice, BaseViewHolder> {

    public MaterialPublishPriceAdapter(List<MaterialPublishPrice> data) {
        super(R.layout.q_dr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialPublishPrice item, int position) {
        ViewGroup layoutPrice = helper.getView(R.id.layout_price);
        ImageView ivPrice = helper.getView(R.id.iv_price);
        TextView tvPrice = helper.getView(R.id.tv_price);

        String jinBiPrice = item.getPrice();
        // Type "QZ" selects the q_bv icon; every other type, null included, selects q_bp.
        boolean isJinBi = "QZ".equals(item.getType());
        layoutPrice.setVisibility(View.VISIBLE);
        layoutPrice.setSelected(item.isSelected());

        ivPrice.setBackgroundResource(isJinBi ? R.drawable.q_bv :  R.drawable.q_bp);
        // Only the exact string "0" counts as free, and it also hides the icon. Values such as
        // "0.0" are shown as prices.
        tvPrice.setText("0".equals(jinBiPrice) ? "免费" : jinBiPrice);
        ivPrice.setVisibility("0".equals(jinBiPrice) ? View.GONE : View.VISIBLE);


        boolean isEnable = item.isEnable();
        // A disabled option is still shown and can still appear selected. It is only dimmed to 0.5
        // alpha and marked not enabled.
        layoutPrice.setEnabled(isEnable);
        if (isEnable) {
            layoutPrice.setAlpha(1.0f);
        } else {
            layoutPrice.setAlpha(0.5f);
        }
    }
}
