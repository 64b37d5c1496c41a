/*
 * Shows hot-search entries through the history adapter's constructor with a different layout. It
 * overrides convert to shorten the nickname and restyle its text view.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialSpecialSearch;

import java.util.List;

public class MaterialSpecialSearchHotAdapter extends MaterialSpecialSearchHistoryAdapter {
    public MaterialSpecialSearchHotAdapter(List<MaterialSpecialSearch> data) {
        super(R.layout.q_dw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialSpecialSearch item, int position) {
        // truncate gets a limit of 4 here, while the parent class shows the whole name.
        helper.setText(R.id.tvSearch, SubStringUtil.truncate(item.getNickname(), 4));
        TextView tvSearch = (TextView) helper.getView(R.id.tvSearch);
        // The color is resolved through SkinCompatResources on every bind, so it follows the
        // active skin.
        helper.setTextColor(R.id.tvSearch, SkinCompatResources.getColor(mContext, R.color.skin_B6BFCE_66FFFFFF));
        helper.setBackgroundRes(R.id.tvSearch, R.drawable.p_v);
    }
}
