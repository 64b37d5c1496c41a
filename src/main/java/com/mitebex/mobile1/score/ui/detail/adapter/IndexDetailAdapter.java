/*
 * Binds MatchIndex rows into layout q_gx. Each item's display values are refreshed first. The
 * current IndexDetailStrategy then turns the item and the row after it into the texts of a
 * MultTextView. The score view is shown only when the item asks for its icon.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.MatchIndexUtil;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.ui.match.score.adapter.IndexDetailStrategy;

import java.util.ArrayList;

public class IndexDetailAdapter extends BaseQuickAdapter<MatchIndex, BaseViewHolder> {

    private IndexDetailStrategy strategy;
    boolean dirty = false;


    public IndexDetailAdapter(IndexDetailStrategy strategy) {
        super(R.layout.q_gx, new ArrayList<>());
        this.strategy = strategy;
    }


    @Override
    protected void convert(BaseViewHolder helper, MatchIndex item, int position) {
        // Without a strategy the row is left as inflated.
        if (strategy == null) {
            return;
        }
        MatchIndexUtil.refreshDisplayValues(item);

        MultTextView multTextView = helper.getView(R.id.mult_tv);
        TextView tvScore = helper.getView(R.id.tv_score);

        multTextView.setTexts(strategy.getValue(item, getNextItem(position)));

        if (item.isShowIcon()) {
            tvScore.setVisibility(View.VISIBLE);
        } else {
            tvScore.setVisibility(View.GONE);
        }
    }

    /**
     * Never returns null: with 5 rows, position 2 gets row 3, while position 4, the last, gets a
     * new empty MatchIndex.
     */
    private MatchIndex getNextItem(int position) {
        MatchIndex nextItem = null;
        if (position < getItemCount() - 1) {
            nextItem = getItem(position + 1);
        }

        return nextItem == null ? new MatchIndex() : nextItem;
    }

    /**
     * Later binds use the new strategy; rows already on screen keep their texts until they are
     * bound again.
     */
    public void setStrategy(IndexDetailStrategy strategy) {
        dirty = false;
        this.strategy = strategy;
    }

}
