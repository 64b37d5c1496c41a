/*
 * Binds hot-search chips whose root view is itself the TextView, shortening each name and marking
 * the top entries as selected.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.HotSearch;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;

public class MatchSearchHotAdapter extends BaseQuickAdapter<HotSearch, BaseViewHolder> {

    public MatchSearchHotAdapter() {
        super(R.layout.item_match_search_hot,  new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearch hotSearch,int pos) {
        // The item layout's root must be a TextView, or this cast fails.
        TextView textView = (TextView)helper.itemView;
        textView.setText(SubStringUtil.subString(hotSearch.getName(),6));
        // Positions 0, 1 and 2 are selected and every later one is not, so the flag is reset
        // correctly when views are recycled.
        textView.setSelected(pos < 3);
        // The drawable and color are re-resolved through the skin resources on each bind, so a
        // skin change shows up on the next rebind.
        textView.setBackground(SkinCompatResources.getDrawable(mContext,R.drawable.bg_hot_search_item));
        textView.setTextColor(SkinCompatResources.getColor(mContext,R.color.skin_505B71_CCFFFFFF));
    }
}
