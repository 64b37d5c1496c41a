/*
 * Supplies the rang_q variant of IndexHistoryStrategy: its row adapter, the win, draw and lose
 * summary strings, the name and title text, and an inflated header view for the history table.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.IndexHistoryData;
import com.mitebex.mobile1.score.data.IndexHistoryItem;
import com.mitebex.mobile1.score.ui.detail.adapter.IndexHistoryRQAdapter;

public class RQIndexHistoryStrategy implements IndexHistoryStrategy {

    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int type) {
        return new IndexHistoryRQAdapter(type);
    }

    @Override
    public String[] getMultTV03(IndexHistoryData datas) {
        String[] tv03 = new String[3];
        if (datas != null) {
            tv03[0] = datas.getWin() + "赢";
            tv03[1] = datas.getDraw() + "走";
            tv03[2] = datas.getLose() + "输";
        }
        return tv03;
    }

    @Override
    public String getName() {
        return StringChartEncrypt.rang_q;
    }

    @Override
    public String getTitle() {
        return "历史相同" + StringChartEncrypt.rang_q;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int checkedId) {
        // Inflated against parent so it gets that parent's layout params, but not attached, so the
        // caller must add the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_index_history_rq_title, parent, false);
        TextView tvCenter = (TextView) v.findViewById(R.id.tv_center);
        TextView tvPK = (TextView) v.findViewById(R.id.tv_pk);
        tvPK.setText(StringChartEncrypt.rang_q_zh_p);
        tvCenter.setText("主队 比分 客队");
        return v;
    }
}
