/*
 * Binds football list rows: titles go into a single TextView, and each match row is a vertical
 * LinearLayout holding a top strip and a content view chosen by type. convert picks its path by
 * the item's class, not its view type, so each item's class must match the view built for its
 * type. The top and content views do their own binding from the match, tabIndex and leagueId, and
 * the adapter only wires the star and row taps.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.football;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.mitebex.mobile1.score.ui.match.widget.ScoreFootHostStartView;
import com.mitebex.mobile1.score.ui.match.widget.ScoreFootHotItemView;
import com.mitebex.mobile1.score.ui.match.widget.ScoreFootHotNotStartView;
import com.mitebex.mobile1.score.ui.match.widget.ScoreFootNotStartView;
import com.mitebex.mobile1.score.ui.match.widget.ScoreFootTopView;

import java.util.List;

/**
 * 足球比分列表。行类型来自各条目的 getItemType：
 * 0 分组标题（MatchScoreRootBean），3 日期行（MatchTimeBean），
 * 1 已开赛/完场/待定的比赛，2 未开赛的比赛，4 热门已开赛，5 热门未开赛（MatchScheduleScoreBean）。
 * 比赛行上方为 ScoreFootTopView（联赛、开赛时间、状态），下方为对阵与比分；
 * 行根 adapterRoot 与收藏星 hisfrStarIv 的点击交给 OnItemChildClickListener。
 */
public class ScoreFootballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_STARTED = 1;
    private static final int TYPE_NOT_STARTED = 2;
    private static final int TYPE_DATE = 3;
    private static final int TYPE_HOT_STARTED = 4;
    private static final int TYPE_HOT_NOT_STARTED = 5;

    /**
     * 列表页签（0 全部、1 进行中、2 赛程、3 赛果、4 关注、5 热门），交给行视图决定显示哪些部件。
     */
    private final int tabIndex;

    /**
     * 只看某个联赛时为联赛 id，此时行里不再显示联赛名；-1 为不限。
     */
    private final int leagueId;

    /**
     * 在弹窗里显示时，点一行直接打开这场比赛并通知弹窗（customDialogInterface）。
     */
    private boolean showInDialog;

    /**
     * Defaults leagueId to -1, which is not above 0, so rows are bound as a list of all leagues.
     */
    public ScoreFootballAdapter(int tabIndex, List<MultiItemEntity> data, Context context) {
        this(tabIndex, data, context, -1);
    }

    public ScoreFootballAdapter(int tabIndex, List<MultiItemEntity> data, Context context, int leagueId) {
        super(data);
        this.tabIndex = tabIndex;
        this.leagueId = leagueId;
    }

    public void setShowInDialog(boolean showInDialog) {
        this.showInDialog = showInDialog;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        // At density 3.0 the 8dp step gives 24px top and bottom and 48px left and right.
        if (viewType == TYPE_GROUP || viewType == TYPE_DATE) {
            TextView title = new TextView(ctx);
            title.setId(R.id.tv_title);
            int padding = (int) (8 * ctx.getResources().getDisplayMetrics().density);
            title.setPadding(padding * 2, padding, padding * 2, padding);
            title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return createBaseViewHolder(title);
        }
        // The root carries adapterRoot, the id convert uses for the row tap.
        LinearLayout root = new LinearLayout(ctx);
        root.setId(R.id.adapterRoot);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScoreFootTopView top = new ScoreFootTopView(ctx);
        top.setId(R.id.score_foot_top);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScoreFootHostStartView content;
        // Type 2 gets the plain not-started view and 5 the hot one; 1, 4 and any other type share
        // ScoreFootHotItemView.
        if (viewType == TYPE_NOT_STARTED) {
            content = new ScoreFootNotStartView(ctx);
        } else if (viewType == TYPE_HOT_NOT_STARTED) {
            content = new ScoreFootHotNotStartView(ctx);
        } else {
            content = new ScoreFootHotItemView(ctx);
        }
        content.setId(R.id.score_foot_content);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(root);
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
        // Match items must never carry type 0 or 3, since those holders lack these two children.
        ScoreFootTopView top = helper.getView(R.id.score_foot_top);
        // 只看一个联赛时不重复显示联赛名
        top.bindData(match, helper, 0, -1, leagueId > 0, 1);
        ScoreFootHostStartView content = helper.getView(R.id.score_foot_content);
        // tabIndex is passed for both of bind's last two arguments.
        content.bind(match, helper, tabIndex, tabIndex);
        // The star is registered on every match row, and in both modes its tap goes to
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.hisfrStarIv);
        // In a dialog the row opens the match directly and then tells the dialog which item and
        // position were tapped; otherwise the tap is forwarded like the star's.
        if (!showInDialog) {
            helper.addOnClickListener(R.id.adapterRoot);
        } else {
            helper.setOnClickListener(R.id.adapterRoot, v -> {
                RouterIntent.openMatchPage(mContext, match.matchId, 1);
                customDialogInterface.onItemClick(item, position);
            });
        }
    }
}
