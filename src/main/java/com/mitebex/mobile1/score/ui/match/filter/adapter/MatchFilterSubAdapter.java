/*
 * Lists titled groups of league filter cells. Each row embeds a grid driven by a
 * MatchEventFilterItemAdapter that uses the outer filterCategory and spanCount. The decoration
 * spacing depends on MatchFilterConstants.isHot(filterScope, filterCategory). On each bind the row
 * updates its bottom line, its title and its decoration according to where it sits in the list,
 * then refills the inner grid. Selection events come from the inner adapter.
 */
package com.mitebex.mobile1.score.ui.match.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.base.recycler.BaseRecyclerAdapter;
import com.mitebex.mobile1.baselib.base.recycler.BaseViewHolder;
import com.mitebex.mobile1.baselib.base.recycler.decorate.GridItemCustomDecoration;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.data.MatchFilterDataTitleListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchFilterSubAdapter extends BaseRecyclerAdapter<MatchFilterDataTitleListBean> {

    /**
     * The inner adapter and the decoration live as long as the holder and are reused whenever it
     * is rebound.
     */
    class MatchEventFilterHolder extends BaseViewHolder<MatchFilterDataTitleListBean> {
        MatchEventFilterItemAdapter itemAdapter;
        GridItemCustomDecoration itemDecoration;

        public MatchEventFilterHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutID) {
            super(context, parent, layoutID);
        }

        /**
         * Right spacing is cast to int before the dp conversion, giving 2 dp for hot grids and 4
         * dp otherwise.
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

            // The inner grid is wired once per holder, so later binds only replace its data.
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);

            recyclerView.setAdapter(itemAdapter = new MatchEventFilterItemAdapter(context, filterCategory, spanCount));
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));

            recyclerView.addItemDecoration(itemDecoration = createDecoration(MatchFilterConstants.isHot(filterScope, filterCategory)));
        }

        @Override
        public void bindData(MatchFilterDataTitleListBean data) {

            // show the bottom line only under the last group
            if (getPositionInList() == getListSize() - 1) {
                // getPositionInList and getListSize are base helpers. With 4 groups, only position
                // 3 shows line_bottom.
                visibility(R.id.line_bottom);
            } else {
                gone(R.id.line_bottom);
            }

            // A title of "热" becomes "热门赛事", any other non-empty title is shown as is, and an
            // empty title or a category that hides titles removes the view.
            if (MatchFilterConstants.isShowTitle(filterCategory)) {
                if ("热".equals(data.getTitle())) {
                    setText(R.id.tvMatchFilterTitle, "热门赛事");
                    visibility(R.id.tvMatchFilterTitle);
                } else if (!TextUtils.isEmpty(data.getTitle())) {
                    setText(R.id.tvMatchFilterTitle, data.getTitle());
                    visibility(R.id.tvMatchFilterTitle);
                } else {
                    gone(R.id.tvMatchFilterTitle);
                }
            } else {
                gone(R.id.tvMatchFilterTitle);
            }

            // The position here uses indexOf, which matches the first element equal to data, while
            // the bottom line above uses getPositionInList.
            if (MatchFilterSubAdapter.this.getData().indexOf(data) < MatchFilterSubAdapter.this.getData().size() - 1) {
                itemDecoration.setBottomEdge(0);
            } else {
                // The last group replaces the decoration with a new one, which undoes any bottom
                // edge zeroed while this holder was showing an earlier group.
                RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(itemDecoration = createDecoration(MatchFilterConstants.isHot(filterScope, filterCategory)));
            }

            // Each bind hands the group's resultList to the inner adapter.
            itemAdapter.setData(data.getResultList());

        }

    }

    /**
     * These values come from the constructor and are shared by every holder, including each inner
     * adapter they create.
     */
    private int filterCategory;
    private int filterScope;
    private int spanCount;

    public MatchFilterSubAdapter(@NotNull Context context, int filterCategory, int spanCount, int filterScope) {
        super(context);
        this.filterCategory = filterCategory;
        this.spanCount = spanCount;
        this.filterScope = filterScope;
    }

    @NotNull
    @Override
    public BaseViewHolder<MatchFilterDataTitleListBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        // Every group row inflates layout q_op, which provides the title, line_bottom and
        // recyclerView views used above.
        return new MatchEventFilterHolder(getContext(), parent, R.layout.q_op);
    }

}
