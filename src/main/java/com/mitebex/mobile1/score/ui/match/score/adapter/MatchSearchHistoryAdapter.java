/*
 * Shows previous searches: the adapter starts on an empty list, and each HotSearch row only puts
 * its name into tvSearch.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.HotSearch;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;

public class MatchSearchHistoryAdapter extends BaseQuickAdapter<HotSearch, BaseViewHolder> {

    public MatchSearchHistoryAdapter() {
        super(R.layout.item_match_search_history,  new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearch hotSearch,int pos) {
        helper.setText(R.id.tvSearch, hotSearch.getName());

    }
}
