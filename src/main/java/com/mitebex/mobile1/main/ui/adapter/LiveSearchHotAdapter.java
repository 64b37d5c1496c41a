/*
 * Reuses the search-history row binding for hot search terms and then restyles the same tvSearch
 * view. The text colour comes from SkinCompatResources, so it follows the current skin, and the
 * background is replaced with p_v.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchPopular;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class LiveSearchHotAdapter extends LiveSearchHistoryAdapter {
    public LiveSearchHotAdapter(List<LiveSearchPopular> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchPopular item, int position) {
        // The parent sets the text first; the lines below override only its colour and background.
        super.convert(helper, item, position);
        TextView textView = helper.getView(R.id.tvSearch);
        helper.setTextColor(R.id.tvSearch, SkinCompatResources.getColor(mContext, R.color.skin_B6BFCE_66FFFFFF));
        helper.setBackgroundRes(R.id.tvSearch, R.drawable.p_v);
    }
}
