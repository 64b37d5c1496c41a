/*
 * Binds the football points table: type 1 rows get a fixed title, and each type 2 row fills a
 * nested team list through IntegralScoreSubAdapter. Before that, it builds a map from team id to
 * the promotion label to show on that team's row.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.collection.ArrayMap;
import com.mitebex.mobile1.baselib.api.data.Promotion;
import com.mitebex.mobile1.baselib.api.data.ScoreData;
import com.mitebex.mobile1.baselib.api.data.ScoreDataBean;
import com.mitebex.mobile1.score.R;

import java.util.List;

/**
 * 积分榜适配器
 */
public class IntegralScoreAdapter extends BaseMultiItemQuickAdapter<ScoreData, BaseViewHolder> {

    /**
     * Passed to each sub-adapter when it is created, so a change only reaches rows bound
     * afterwards.
     */
    private int floatTabType;

    public IntegralScoreAdapter(List<ScoreData> data) {
        super(data);
        addItemType(1, R.layout.q_qx);
        addItemType(2, R.layout.q_q5);
    }

    public int getFloatTabType() {
        return floatTabType;
    }

    public void setFloatTabType(int floatTabType) {
        this.floatTabType = floatTabType;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScoreData item, int position) {
        List<Promotion> promotions = item.getPromotions();
        List<ScoreDataBean> dataList = item.getStat();

        if (item.getItemType() == 1) {
            baseViewHolder.setText(R.id.tv_integral_title_rank, "球队排名");
        } else if (item.getItemType() == 2) {

            ArrayMap<String, String> map = new ArrayMap<>(promotions.size());

            RecyclerView mFootBallRcv = (RecyclerView) baseViewHolder.getView(R.id.rcv_integral_sub);
            // Nested scrolling is off so the inner list moves with the outer one. A new layout
            // manager and adapter are made on every bind.
            mFootBallRcv.setNestedScrollingEnabled(false);
            mFootBallRcv.setLayoutManager(new LinearLayoutManager(mContext));

            int size = dataList.size();

            for (int i = 0; i < size; i++) {
                ScoreDataBean scoreDataBean = dataList.get(i);
                String second = scoreDataBean.getPromotionCnName();
                if (TextUtils.isEmpty(second)) second = "";
                String first = String.valueOf(scoreDataBean.getTeamId());

                // A label is kept only where it differs from the previous team's, so it marks the
                // start of each run. E.g. names A, A, B, A give t0→A, t1→"", t2→B, t3→A. A
                // repeated team id overwrites its earlier entry.
                if (map.containsValue(second)) {
                    if (i > 0) {
                        ScoreDataBean scoreDataBean2 = dataList.get(i - 1);
                        String second2 = scoreDataBean2.getPromotionCnName();
                        if(TextUtils.isEmpty(second2)) second2 = "";
                        if (!second.equals(second2)) {
                            map.put(first,second);
                        }else {
                            map.put(first,"");
                        }
                    }
                } else {
                    map.put(first, second);
                }
            }

            IntegralScoreSubAdapter scoreSubAdapter = new IntegralScoreSubAdapter(dataList, map, promotions, floatTabType);
            mFootBallRcv.setAdapter(scoreSubAdapter);
        }
    }
}
