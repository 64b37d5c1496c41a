/*
 * Binds each search-history entry's nickname into the tvSearch text of a row.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialSpecialSearch;

import java.util.List;

/**
 * 搜索历史适配器
 */
public class MaterialSpecialSearchHistoryAdapter extends BaseQuickAdapter<MaterialSpecialSearch, BaseViewHolder> {


    public MaterialSpecialSearchHistoryAdapter(List<MaterialSpecialSearch> data) {
        super(R.layout.q_df, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialSpecialSearch item, int position) {
        // The nickname is shown in full here; the hot-search subclass overrides this to shorten
        // it.
        helper.setText(R.id.tvSearch, item.getNickname());

    }

    /**
     * Lets a subclass reuse this binding with its own row layout, as
     * MaterialSpecialSearchHotAdapter does.
     */
    public MaterialSpecialSearchHistoryAdapter(int layoutResId, List<MaterialSpecialSearch> data) {
        super(layoutResId, data);
    }
}
