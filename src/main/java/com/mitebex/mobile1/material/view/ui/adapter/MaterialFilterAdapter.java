/*
 * Binds league filter chips. The caller supplies the layout, whose root view must be a TextView,
 * or the row is left unbound. The skin-aware colour list and background are fetched again on each
 * bind, and the item's selected flag drives their selected state.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialFilter;

import java.util.ArrayList;

public class MaterialFilterAdapter extends BaseQuickAdapter<MaterialFilter, BaseViewHolder> {

    public MaterialFilterAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<>());
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MaterialFilter item, final int position) {
        if (item != null && helper.itemView instanceof TextView) {
            ((TextView) helper.itemView).setTextColor(SkinCompatResources.getColorStateList(mContext,R.color.bg_material_sub_tab_layout_text));
            ((TextView) helper.itemView).setBackground(SkinCompatResources.getDrawable(mContext,R.drawable.q_55));
            // Setting the selected state lets the colour state list and the background drawable
            // switch to their selected look.
            helper.itemView.setSelected(item.isSelected());
            ((TextView) helper.itemView).setText(item.getLeagueName());
        }
    }
}
