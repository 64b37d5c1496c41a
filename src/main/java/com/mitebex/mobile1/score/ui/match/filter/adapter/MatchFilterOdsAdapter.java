/*
 * Lists titled groups of odds filter cells. Each row holds a nested three-column grid driven by a
 * MatchEventOdsFilterItemAdapter that shares the outer filterType. Binding a row sets or hides its
 * title and gives the group's resultList to the inner adapter. Taps are posted by the inner
 * adapter.
 */
package com.mitebex.mobile1.score.ui.match.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.base.recycler.BaseRecyclerAdapter;
import com.mitebex.mobile1.baselib.base.recycler.BaseViewHolder;
import com.mitebex.mobile1.baselib.base.recycler.decorate.GridItemCustomDecoration;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.MatchFilterOdsTitleListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchFilterOdsAdapter extends BaseRecyclerAdapter<MatchFilterOdsTitleListBean> {

    /**
     * The holder keeps its inner adapter from initView so that bindData only has to swap data.
     */
    class MatchEventFilterHolder extends BaseViewHolder<MatchFilterOdsTitleListBean> {
        MatchEventOdsFilterItemAdapter itemAdapter;

        public MatchEventFilterHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutID) {
            super(context, parent, layoutID);
        }

        /**
         * Right spacing is truncated to whole dp: 2.5 becomes 2 and 4.5 becomes 4.
         */
        private GridItemCustomDecoration createDecoration(boolean is_hot) {
            GridItemCustomDecoration decoration = new GridItemCustomDecoration(spanCount);
            decoration.setLeftSpacing(ViewUtils.dp2px(5));
            decoration.setRightSpacing(ViewUtils.dp2px((int) (is_hot ? 2.5f : 4.5f)));
            decoration.setTopSpacing(ViewUtils.dp2px(10));
            decoration.setBottomSpacing(ViewUtils.dp2px(5));
            return decoration;
        }

        @Override
        protected void initView(@Nullable Context context) {
            super.initView(context);

            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);

            recyclerView.setAdapter(itemAdapter = new MatchEventOdsFilterItemAdapter(context, filterType));
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));

            // Odds grids always use the non-hot spacing, so each one gets a 4 dp right spacing.
            recyclerView.addItemDecoration(createDecoration(false));
        }

        @Override
        public void bindData(MatchFilterOdsTitleListBean data) {
            // A non-empty title is set and sized to 14. An empty title hides the view.
            if (!TextUtils.isEmpty(data.getTitle())) {
                setText(R.id.tvMatchFilterTitle, data.getTitle());
                setTitleSize(R.id.tvMatchFilterTitle, 14F);
            } else {
                gone(R.id.tvMatchFilterTitle);
            }
            itemAdapter.setData(data.getResultList());
        }

        /**
         * The size is applied only when the id resolves to a TextView. TextView.setTextSize(float)
         * treats the value as sp.
         */
        public void setTitleSize(int id, Float size) {
            View view = findView(id);
            if (view != null && view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextSize(size);
            }
        }

    }

    private int filterType;
    /**
     * The column count is fixed at 3 for every odds grid.
     */
    private final int spanCount = 3;

    public MatchFilterOdsAdapter(@NotNull Context context, int filterType) {
        super(context);
        this.filterType = filterType;
    }

    @NotNull
    @Override
    public BaseViewHolder<MatchFilterOdsTitleListBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        // Group rows share layout q_op with the other filter group adapters.
        return new MatchEventFilterHolder(getContext(), parent, R.layout.q_op);
    }

}
