/*
 * Feeds a scrollable ranking table built on BaseExcelPanelAdapter: column headers come from
 * getTopItem, the fixed left column from getLeftItem and the body from getMajorItem, each bound by
 * its own ViewHolder type. selectedType and sortOrder are the shared state. Header clicks change
 * them in onTitleClicked and report the pair to a TitleSelectListener, while the header and cell
 * binders read them to mark the chosen column and its arrow. Nothing here re-sorts rows or
 * refreshes views, so the new state shows only when the panel rebinds after the listener has
 * acted.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.CompetitionTeamRankingBean;

/**
 * 战队排名表格：左列为名次、队标与队名，表头点击切换排序列与升降序，单元格按列类型显示数值。
 */
public class CompetitionTeamRankingAdapter extends BaseExcelPanelAdapter<CompetitionTeamRankingBean.DataItem, CompetitionTeamRankingBean.DataItem, CompetitionTeamRankingBean.DataItem> {
    /**
     * Optional; when it is unset, header clicks still update the sort state but nobody is told.
     */
    private TitleSelectListener listener;
    /**
     * The column type currently sorted on, compared with each header's and cell's item.type; it is
     * 0 until the first click.
     */
    private int selectedType = 0;
    /**
     * Holds only 0 or 1: 0 is the state a newly chosen column starts in, and 1 is the toggled
     * state.
     */
    private int sortOrder = 0;

    public CompetitionTeamRankingAdapter(Context context) {
        super(context);
    }

    public void setTitleSelectListener(TitleSelectListener listener) {
        this.listener = listener;
    }

    /** 点另一列从降序开始，再点同一列在降序 / 升序间切换 */
    private void onTitleClicked(CompetitionTeamRankingBean.DataItem item) {
        // Example: with column 3 selected at order 0, clicking column 5 gives (5, 0); clicking 5
        // again gives |0 - 1| = 1, and a third click gives |1 - 1| = 0.
        if (selectedType != item.type) {
            sortOrder = 0;
        } else {
            sortOrder = Math.abs(sortOrder - 1);
        }
        selectedType = item.type;
        if (listener != null) {
            listener.onTitleSelect(selectedType, sortOrder);
        }
    }

    @Override
    public View onCreateTopLeftView() {
        // Inflated with a null parent, so layout params on the XML root are not applied; the
        // corner cell always reads "战队".
        View headView = LayoutInflater.from(context).inflate(R.layout.o_i, null);
        TextView titleView = headView.findViewById(R.id.tv_title);
        titleView.setText("战队");
        return headView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        return new TopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.o_w, parent, false));
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int column) {
        CompetitionTeamRankingBean.DataItem item = getTopItem(column);
        // Binding is skipped when the holder is of another type or the header item is missing.
        if (!(holder instanceof TopHolder) || item == null) {
            return;
        }
        TopHolder topHolder = (TopHolder) holder;
        topHolder.titleName.setText(item.fistValue);
        // Every header is rebound with its own selected state and arrow, so a recycled header
        // drops the highlight of a previously selected column.
        topHolder.rootLayout.setSelected(item.type == selectedType);
        // Unselected columns show the default arrow; the selected column shows one of two arrows
        // depending on sortOrder.
        int arrow = R.drawable.e_hp;
        if (item.type == selectedType) {
            arrow = sortOrder == 0 ? R.drawable.e_hv : R.drawable.e_hj;
        }
        topHolder.titleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0);
        // The click lambda captures this bind's item, so a click reports the column currently
        // shown in the recycled view.
        topHolder.rootLayout.setOnClickListener(view -> onTitleClicked(item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        return new LeftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.a_w, parent, false));
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int row) {
        CompetitionTeamRankingBean.DataItem item = getLeftItem(row);
        if (!(holder instanceof LeftHolder) || item == null) {
            return;
        }
        LeftHolder leftHolder = (LeftHolder) holder;
        // 前三名显示奖牌，其余显示名次
        switch (row) {
            case 0:
                leftHolder.rankingNumber.setText("");
                leftHolder.rankingIcon.setBackgroundResource(R.drawable.e_dp);
                break;
            case 1:
                leftHolder.rankingNumber.setText("");
                leftHolder.rankingIcon.setBackgroundResource(R.drawable.e_hc);
                break;
            case 2:
                leftHolder.rankingNumber.setText("");
                leftHolder.rankingIcon.setBackgroundResource(R.drawable.e_5d);
                break;
            default:
                leftHolder.rankingNumber.setText(String.valueOf(row + 1));
                // Resetting the background to 0 clears a medal left behind by a recycled holder
                // that last showed rows 0 to 2.
                leftHolder.rankingIcon.setBackgroundResource(0);
                break;
        }
        // For left items, fistValue holds the logo URL and secondValue holds the team name.
        ImgLoadUtil.loadImageWithOiPlaceholder(context, item.fistValue, leftHolder.teamLogo);
        leftHolder.teamName.setText(item.secondValue);
        leftHolder.postion.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.o_f, parent, false));
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        CompetitionTeamRankingBean.DataItem item = getMajorItem(row, column);
        if (!(holder instanceof CellHolder) || item == null) {
            return;
        }
        CellHolder cellHolder = (CellHolder) holder;
        // Alternate rows get different backgrounds via isAlternateRow, and a cell is marked
        // selected when its column is the sort column.
        cellHolder.rootLayout.setBackgroundResource(isAlternateRow(row) ? R.drawable.r_m : R.drawable.r_7);
        cellHolder.rootLayout.setSelected(selectedType == item.type);
        // The cell layout has three display modes; each bind resets them so only the centered text
        // shows, whatever mode a recycled holder last used.
        cellHolder.twoTextLayout.setVisibility(View.GONE);
        cellHolder.rateProgressLayout.setVisibility(View.GONE);
        cellHolder.centerText.setVisibility(View.VISIBLE);
        switch (item.type) {
            // These column types hold percentages: a fistValue of "52.3" displays as "52.3%".
            case 2: case 3: case 4: case 5: case 6: case 10: case 11: case 12: case 14:
                cellHolder.centerText.setText(item.fistValue + "%");
                break;
            case 7:
                // 场均时长为秒数，显示为 分:秒
                int seconds = (int) Double.parseDouble(item.fistValue);
                cellHolder.centerText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
                break;
            default:
                cellHolder.centerText.setText(item.fistValue);
                break;
        }
    }

    /**
     * Holds the left-column views; postion is always hidden by this adapter.
     */
    static class LeftHolder extends RecyclerView.ViewHolder {
        final ImageView teamLogo;
        final ImageView rankingIcon;
        final TextView rankingNumber;
        final TextView teamName;
        final TextView postion;

        LeftHolder(View itemView) {
            super(itemView);
            teamLogo = itemView.findViewById(R.id.iv_team_logo);
            rankingIcon = itemView.findViewById(R.id.iv_ranking_icon);
            rankingNumber = itemView.findViewById(R.id.tv_ranking_number);
            teamName = itemView.findViewById(R.id.tv_team_name);
            postion = itemView.findViewById(R.id.tv_postion);
        }
    }

    /**
     * rootLayout is the click target and carries the selected state; titleName shows the header
     * text, with the arrow as its end drawable.
     */
    static class TopHolder extends RecyclerView.ViewHolder {
        final TextView titleName;
        final FrameLayout rootLayout;

        TopHolder(View itemView) {
            super(itemView);
            titleName = itemView.findViewById(R.id.tv_title_name);
            rootLayout = itemView.findViewById(R.id.ll_root);
        }
    }

    /**
     * Only centerText is filled; the other two layouts are kept so that binding can hide them.
     */
    static class CellHolder extends RecyclerView.ViewHolder {
        final FrameLayout rootLayout;
        final TextView centerText;
        final View twoTextLayout;
        final View rateProgressLayout;

        CellHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.fl_root);
            centerText = itemView.findViewById(R.id.tv_center_text);
            twoTextLayout = itemView.findViewById(R.id.ll_two_text_layout);
            rateProgressLayout = itemView.findViewById(R.id.ll_rate_progress_layout);
        }
    }

    /**
     * Receives the column type and sort order after each header click.
     */
    public interface TitleSelectListener {
        void onTitleSelect(int selectType, int sortOrder);
    }
}
