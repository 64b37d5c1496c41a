/*
 * Binds a mixed baseball list in which group headers and date rows share a plain TextView holder
 * built in code, while every other view type inflates item_score_row. convert checks the item's
 * class rather than its view type. A header or date bean gets only its title, and a match row gets
 * league, time, status, localized team names, scores and the favourite star. Clicks either go to
 * the adapter's child-click listener or, in dialog mode, are handled in place.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.widget.shinebutton.ShineButton;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.Utils;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.data.MatchScoreRootBean;
import com.mitebex.mobile1.score.data.MatchTimeBean;
import com.mitebex.mobile1.score.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 棒球比分列表。0 分组标题、3 日期行，其余为比赛行：联赛、开赛时间、状态、收藏星，
 * 下面两行是主队与客队的名字与得分。未开赛的比赛不显示比分。
 */
public class ScoreBaseballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_DATE = 3;

    /**
     * One formatter per adapter is reused for every row's start time.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * 列表页签；赛果页（3）不显示收藏星。
     */
    private final int tabIndex;

    /**
     * 在弹窗里显示时，点一行直接打开这场比赛并通知弹窗（customDialogInterface）。
     */
    private boolean showInDialog;

    public ScoreBaseballAdapter(int tabIndex, List<MultiItemEntity> data) {
        super(data);
        this.tabIndex = tabIndex;
    }

    public void setShowInDialog(boolean showInDialog) {
        this.showInDialog = showInDialog;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Example: at density 3 the title gets 24 px at top and bottom and 48 px at left and
        // right.
        if (viewType == TYPE_GROUP || viewType == TYPE_DATE) {
            Context ctx = parent.getContext();
            TextView title = new TextView(ctx);
            title.setId(R.id.tv_title);
            int padding = (int) (8 * ctx.getResources().getDisplayMetrics().density);
            title.setPadding(padding * 2, padding, padding * 2, padding);
            title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return createBaseViewHolder(title);
        }
        return createBaseViewHolder(parent, R.layout.item_score_row);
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
        // Unknown item types, and rows without a match, return without touching the views.
        if (!(item instanceof MatchScheduleScoreBean)) {
            return;
        }
        MatchScheduleListItemBean match = ((MatchScheduleScoreBean) item).getMatch();
        if (match == null) {
            return;
        }
        // One language setting chooses among leagueName, tcLeagueName and enLeagueName, and among
        // the matching fields for both teams.
        int language = Constants.ScoreBaseballSet.Companion.getSetCount();
        helper.setText(R.id.tvRowLeague, Utils.getLocalizedName(language, match.leagueName, match.tcLeagueName, match.enLeagueName, 0, 0));
        helper.setText(R.id.tvRowTime, TimeUtils.formatTime(match.matchTime, timeFormat));
        helper.setText(R.id.tvRowStatus, statusText(match));
        helper.setText(R.id.tvRowHostName, Utils.getLocalizedName(language, match.hostTeamName, match.tcHostTeamName, match.enHostTeamName, 1, tabIndex));
        helper.setText(R.id.tvRowGuestName, Utils.getLocalizedName(language, match.guestTeamName, match.tcGuestTeamName, match.enGuestTeamName, 1, tabIndex));
        // Status 1 is the not-started state (statusText shows "未"), so those rows show empty
        // scores; status 3 and any other value show both scores.
        boolean started = match.status != 1;
        helper.setText(R.id.tvRowHostSet, started ? String.valueOf(match.hostTeamScore) : "");
        helper.setText(R.id.tvRowGuestSet, started ? String.valueOf(match.guestTeamScore) : "");
        // setGone(id, false) hides the view, so these four columns stay hidden on every baseball
        // row.
        helper.setGone(R.id.tvRowHostDisk, false);
        helper.setGone(R.id.tvRowGuestDisk, false);
        helper.setGone(R.id.tvRowHostGame, false);
        helper.setGone(R.id.tvRowGuestGame, false);

        ShineButton star = helper.getView(R.id.hisfrStarIv);
        // A focus of 1 checks the star; any other value unchecks it, which also resets a recycled
        // star.
        star.setChecked(match.focus == 1);
        // The star is visible on every tab except results (3).
        helper.setGone(R.id.hisfrStarIv, tabIndex != 3);
        helper.addOnClickListener(R.id.hisfrStarIv);
        // Outside a dialog, a row click goes to the adapter's child-click listener, as the star's
        // does; in a dialog the row opens the match itself and then notifies customDialogInterface
        // with the item and the position captured at bind time.
        if (!showInDialog) {
            helper.addOnClickListener(R.id.adapterRoot);
        } else {
            helper.setOnClickListener(R.id.adapterRoot, v -> {
                RouterIntent.openMatchPage(mContext, match.matchId, 3);
                customDialogInterface.onItemClick(item, position);
            });
        }
    }

    /**
     * Example: status 2 with statusLable "45" shows "45"; with an empty statusLable it shows
     * "进行中".
     */
    private static String statusText(MatchScheduleListItemBean match) {
        if (match.status == 1) {
            return "未";
        }
        if (match.status == 3) {
            return "完";
        }
        return TextUtils.isEmpty(match.statusLable) ? "进行中" : match.statusLable;
    }
}
