/*
 * Shows a CS match log, one CsLogData per row with its time and content text; it starts from an
 * empty mutable list so entries can be added later.
 */
package com.mitebex.mobile1.match.ui.adapter.cs;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.cs.CsLogData;

import java.util.ArrayList;

/**
 * CS 比赛日志：每行一条事件（时间、内容）
 */
public class CsLogAdapter extends BaseQuickAdapter<CsLogData, BaseViewHolder> {

    public CsLogAdapter(Context context) {
        super(R.layout.item_cs_log, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CsLogData item, int position) {
        // Both values are shown as returned, with no formatting applied.
        helper.setText(R.id.tv_log_time, item.getTime());
        helper.setText(R.id.tv_log_content, item.getContent());
    }
}
