/*
 * Turns a flat list of group titles, date rows and basketball matches into recycler rows.
 * onCreateDefViewHolder builds a plain TextView for the two title types and one of two custom row
 * views for matches. convert checks the item's class to fill a title, or hands the match to the
 * row's own bindItem. One odds manager lives as long as the adapter and is passed into every bind,
 * so the last odds shown for a match survive row recycling.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.data.MatchScoreRootBean;
import com.mitebex.mobile1.score.data.MatchTimeBean;
import com.mitebex.mobile1.score.ui.match.widget.ScoreBasketHostStartView;
import com.mitebex.mobile1.score.ui.match.widget.ScoreBasketHotItemView;
import com.mitebex.mobile1.score.ui.match.widget.ScoreBasketNotStartView;

import java.util.List;

/**
 * 篮球比分列表。0 分组标题、3 日期行；比赛行里未开赛（2、5）用 ScoreBasketNotStartView（带赔率），
 * 其余用 ScoreBasketHotItemView（比分与节次）。行根与收藏星的点击交给 OnItemChildClickListener。
 */
public class ScoreBasketballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * 只刷新比赛状态（节次、时间）的局部刷新标记。
     */
    public static final String PAYLOAD_STATUS = "payload_status";

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_NOT_STARTED = 2;
    private static final int TYPE_DATE = 3;
    private static final int TYPE_HOT_NOT_STARTED = 5;

    /**
     * 列表页签；赛果页（3）不显示收藏星。
     */
    private final int tabIndex;

    /**
     * 记着各场比赛上次显示的赔率，变化时闪动。
     */
    private final BasketBallOdsManager odsManager = new BasketBallOdsManager();

    /**
     * 在弹窗里显示时，点一行直接打开这场比赛并通知弹窗（customDialogInterface）。
     */
    private boolean showInDialog;

    /**
     * tabIndex is fixed for the adapter's life and is passed into every match row bind.
     */
    public ScoreBasketballAdapter(int tabIndex, List<MultiItemEntity> data) {
        super(data);
        this.tabIndex = tabIndex;
    }

    public void setShowInDialog(boolean showInDialog) {
        this.showInDialog = showInDialog;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        // Both title types share one view with id tv_title, which convert fills by item class; at
        // density 2.0 the 8dp step gives 16px top and bottom and 32px left and right.
        if (viewType == TYPE_GROUP || viewType == TYPE_DATE) {
            TextView title = new TextView(ctx);
            title.setId(R.id.tv_title);
            int padding = (int) (8 * ctx.getResources().getDisplayMetrics().density);
            title.setPadding(padding * 2, padding, padding * 2, padding);
            title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return createBaseViewHolder(title);
        }
        // Types 2 and 5 get the odds view; every other type, including unknown ones, gets the
        // score view.
        ScoreBasketHostStartView row = viewType == TYPE_NOT_STARTED || viewType == TYPE_HOT_NOT_STARTED
                ? new ScoreBasketNotStartView(ctx) : new ScoreBasketHotItemView(ctx);
        row.setId(R.id.adapterRoot);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        if (item instanceof MatchScoreRootBean) {
            helper.setText(R.id.tv_title, ((MatchScoreRootBean) item).value);
            return;
        }
        if (item instanceof MatchTimeBean) {
            helper.setText(R.id.tv_title, ((MatchTimeBean) item).getValue());
            return;
        }
        if (!(item instanceof MatchScheduleScoreBean)) {
            return;
        }
        MatchScheduleListItemBean match = ((MatchScheduleScoreBean) item).getMatch();
        if (match == null) {
            return;
        }
        // This cast holds only while match items never carry type 0 or 3, whose holders wrap a
        // TextView.
        ScoreBasketHostStartView row = (ScoreBasketHostStartView) helper.itemView;
        row.bindItem(match, helper, tabIndex, item.getItemType(), odsManager);
        // Outside a dialog the tap is forwarded to the adapter's OnItemChildClickListener; inside
        // one, a direct listener opens the match page first and then notifies the dialog,
        // replacing whatever listener the recycled row had before.
        if (!showInDialog) {
            helper.addOnClickListener(R.id.adapterRoot);
        } else {
            helper.setOnClickListener(R.id.adapterRoot, v -> {
                RouterIntent.openMatchPage(mContext, match.matchId, 2);
                customDialogInterface.onItemClick(item, position);
            });
        }
    }
}
