/*
 * Adapter for MatchLibFootballBean rows that starts with an empty ArrayList; its convert sets no
 * view state, so binding changes nothing in a row.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.MatchLibFootballBean;

import java.util.ArrayList;

public class MatchLibFootballAdapter extends BaseQuickAdapter<MatchLibFootballBean, BaseViewHolder> {
    public MatchLibFootballAdapter(Context context) {
        super(new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibFootballBean item, int pos) {

    }
}
