/*
 * Renders league filter rows from the given MatchFilter list, each showing the league name and its
 * count. Selection is marked three ways: the row's selected state, the check icon's selected
 * state, and skin-aware text colors.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.MatchFilter;

import java.util.List;

public class MatchFilterRcvAdapter extends BaseQuickAdapter<MatchFilter, BaseViewHolder> {
    public MatchFilterRcvAdapter(List<MatchFilter> filters) {
        super(R.layout.z_w, filters);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchFilter item, int p) {
        // The selected state is set on every bind, both here and on the check icon, so recycled
        // rows drop any earlier item's selection.
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.tv_filter_name,item.getLeagueName());
        helper.setText(R.id.tv_filter_num,item.getNumber()+"");
        ImageView ivCheck = (ImageView) helper.getView(R.id.ic_check);
        TextView tvFilterName = (TextView) helper.getView(R.id.tv_filter_name);
        TextView tvFilterNum = (TextView) helper.getView(R.id.tv_filter_num);
        ivCheck.setSelected(item.isSelected());
        // Colors are read through SkinCompatResources so they follow the active skin. When
        // selected, the name and the number share one color; when unselected, they get two
        // different colors.
        if (item.isSelected()) {
            tvFilterName.setTextColor(SkinCompatResources.getColor(mContext,R.color.skin_67B6FF_A4D3FF));
            tvFilterNum.setTextColor(SkinCompatResources.getColor(mContext,R.color.skin_67B6FF_A4D3FF));
        } else {
            tvFilterName.setTextColor(SkinCompatResources.getColor(mContext,R.color.skin_B6BFCE_66FFFFFF));
            tvFilterNum.setTextColor(SkinCompatResources.getColor(mContext,R.color.skin_d0d7e5_4cffffff));
        }
    }
}
