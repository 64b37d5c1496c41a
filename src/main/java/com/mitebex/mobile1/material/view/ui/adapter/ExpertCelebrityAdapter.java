/*
 * Binds one row of an expert ranking list. The name, a new-item badge and a streak badge are set
 * the same way on every tab, while the text of the right-hand column depends on tabIndex, which
 * the caller sets. After the column, CelebrityAdapter.bindExpertRow binds the rest of the row.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.ProphecyListBean;

import java.util.List;

/**
 * 赛事账号排行榜的行。tabIndex 决定右侧显示的数据列：
 * 1 胜场榜（发料数 中 命中数），2 回报率榜（responseRate%），3 连红榜（N连红）。
 */
public class ExpertCelebrityAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {

    /**
     * Any value other than 2 or 3, including this default of 1, shows the win-count column.
     */
    private int tabIndex = 1;

    public ExpertCelebrityAdapter(List<ProphecyListBean.RankingBean> data) {
        super(R.layout.q_do, data);
    }

    /**
     * Only stores the tab. Rows already on screen keep their old column until they are bound
     * again.
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProphecyListBean.RankingBean item, int position) {
        holder.setText(R.id.tv_expert_name, item.getNickname());
        holder.setVisible(R.id.tv_expert_notification, item.getNewCount() > 0);
        holder.setVisible(R.id.tv_expert_win, item.getContinuousRed() > 0);
        holder.setText(R.id.tv_expert_win, item.getContinuousRed() + AppUtils.getString(R.string.v_o));

        String column;
        switch (tabIndex) {
            case 2:
                // An empty rate gives an empty column, and a rate of "85" shows as "85%".
                column = TextUtils.isEmpty(item.getResponseRate()) ? "" : item.getResponseRate() + "%";
                break;
            case 3:
                column = item.getContinuousRed() + AppUtils.getString(R.string.v_o);
                break;
            default:
                // With sumCount 10 and winCount 7, the text is 10, then the v_a string, then 7.
                column = item.getSumCount() + AppUtils.getString(R.string.v_a) + item.getWinCount();
                break;
        }
        holder.setText(R.id.tv_expert_hit, column);
        // The column's visibility follows whether column is empty, so an empty rate on tab 2
        // changes visibility instead of showing blank text.
        holder.setGone(R.id.tv_expert_hit, !TextUtils.isEmpty(column));
        CelebrityAdapter.bindExpertRow(mContext, holder, item);
    }
}
