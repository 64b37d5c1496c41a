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
import com.mitebex.mobile1.score.ui.detail.adapter.IndexHistoryEurAdapter;

/**
 * 欧指的历史同赔：行用 IndexHistoryEurAdapter，汇总为 胜 平 负 的场数。
 */
public class EURIndexHistoryStrategy implements IndexHistoryStrategy {

    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int matchType) {
        return new IndexHistoryEurAdapter(matchType);
    }

    @Override
    public String[] getMultTV03(IndexHistoryData data) {
        String[] texts = new String[3];
        if (data != null) {
            texts[0] = data.getWin() + "胜";
            texts[1] = data.getDraw() + "平";
            texts[2] = data.getLose() + "负";
        }
        return texts;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.q_ad, parent, false);
        ((TextView) view.findViewById(R.id.tv_pk)).setText(StringChartEncrypt.o_z);
        ((TextView) view.findViewById(R.id.tv_center)).setText("主队 比分 客队");
        return view;
    }

    @Override
    public String getName() {
        return StringChartEncrypt.o_z;
    }

    @Override
    public String getTitle() {
        return "历史相同" + StringChartEncrypt.o_z;
    }
}
