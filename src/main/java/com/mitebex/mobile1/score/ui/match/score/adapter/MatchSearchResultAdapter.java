/*
 * Lists search results, starting from an empty list and showing each MatchSearch's getTintName
 * value in tv_name.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.MatchSearch;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;

public class MatchSearchResultAdapter extends BaseQuickAdapter<MatchSearch, BaseViewHolder> {

    public MatchSearchResultAdapter() {
        super(R.layout.item_match_search_result,  new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchSearch matchSearch,int pos) {
        helper.setText(R.id.tv_name, matchSearch.getTintName());
    }
}
