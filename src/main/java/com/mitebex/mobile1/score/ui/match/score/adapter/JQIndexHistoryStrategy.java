/*
 * Supplies the corner-kick variant of the index-history screen through the IndexHistoryStrategy
 * interface: the list adapter, the three summary labels, the header view, and the two display
 * strings.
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
import com.mitebex.mobile1.score.ui.detail.adapter.IndexHistoryDXAdapter;

public class JQIndexHistoryStrategy implements IndexHistoryStrategy {
    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int matchType) {
        return new IndexHistoryDXAdapter(matchType);
    }

    @Override
    public String[] getMultTV03(IndexHistoryData data) {
        // Always returns three slots. With null data every slot stays null, so callers must handle
        // null labels. Otherwise the win, draw and lose counts each get a suffix, e.g. a win count
        // of 5 gives "5大".
        String[] strArr = new String[3];
        if (data != null) {
            strArr[0] = data.getWin() + "大";
            strArr[1] = data.getDraw() + "走";
            strArr[2] = data.getLose() + "小";
        }
        return strArr;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int type) {
        // The view is inflated without being attached to parent, so the caller must add it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.q_ad, parent, false);

        TextView vs = view.findViewById(R.id.tv_center);
        TextView pkName = view.findViewById(R.id.tv_pk);
        pkName.setText(StringChartEncrypt.da_x_zh_p);

        vs.setText("主队 比分 客队");
        return view;
    }

    @Override
    public String getName() {
        return "角球";
    }

    @Override
    public String getTitle() {
        return "历史相同角球";
    }
}
