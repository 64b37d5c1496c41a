/*
 * Binds each LiveSearchPopular into layout t_f by setting its content as the tvSearch text;
 * LiveSearchHotAdapter builds on this binding.
 */
package com.mitebex.mobile1.main.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchPopular;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class LiveSearchHistoryAdapter extends BaseQuickAdapter<LiveSearchPopular, BaseViewHolder> {
    public LiveSearchHistoryAdapter(List<LiveSearchPopular> data) {
        super(R.layout.t_f, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchPopular item, int position) {

        helper.setText(R.id.tvSearch, item.getContent());


    }
}
