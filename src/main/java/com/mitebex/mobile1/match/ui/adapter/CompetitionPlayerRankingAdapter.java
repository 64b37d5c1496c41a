/*
 * Feeds a player-ranking table on the excel-panel widget, in the same shape as the hero table. It
 * has a corner header, a row of sortable column titles, a left column of rank, avatar, name and
 * position, and a grid of value cells drawn according to each DataItem type. The match type passed
 * to the constructor switches on a position filter. For DOTA and LOL the corner title gets an icon
 * and opens a bottom-sheet position picker on tap, and the left column shows each player's
 * position. Header taps and position picks both go out through TitleSelectListener.onTitleSelect.
 * A pick is sent as select type -1 with the position in the second argument, leaving the sort
 * state untouched.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.RateProgress;
import com.mitebex.mobile1.common.widget.xpopup.XPopup;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.CompetitionPlayerRankingBean;
import com.mitebex.mobile1.match.ui.dialog.PlayerPostionSelectBottomDialog;

public class CompetitionPlayerRankingAdapter extends BaseExcelPanelAdapter<CompetitionPlayerRankingBean.DataItem, CompetitionPlayerRankingBean.DataItem, CompetitionPlayerRankingBean.DataItem> {
    private Context context;
    private TitleSelectListener listener;
    private int selectedType = 0;
    private int sortOrder = 0;
    /**
     * Compared against MatchEnum codes; DOTA and LOL enable the position filter and the position
     * labels.
     */
    private int matchType;

    public CompetitionPlayerRankingAdapter(Context context, int match) {
        super(context);
        this.context = context;
        this.matchType = match;
    }

    /**
     * table标题Item的点击监听
     */
    private void onTitleClicked(CompetitionPlayerRankingBean.DataItem arrData, View view) {
        // Same toggle as the hero table: a new column starts at order 0, and the same column flips
        // 0→1→0 through abs(order-1).
        if (selectedType != arrData.type) {
            sortOrder = 0;
        } else {
            sortOrder = Math.abs(sortOrder-1);
        }
        selectedType = arrData.type;
        if (listener != null) {
            listener.onTitleSelect(selectedType, sortOrder);
        }
    }

    // a select type of -1 reports a position filter instead of a sort column
    private void onPositionSelected(int postion) {
        // Neither selectedType nor sortOrder changes, so the header icons keep showing the
        // previous sort after a position pick.
        if (listener != null) {
            listener.onTitleSelect(-1, postion);
        }
    }

    private void showPositionDialog(View view) {
        // The boolean tells the dialog whether the match is DOTA. LOL also reaches this dialog,
        // with false.
        PlayerPostionSelectBottomDialog positionSelectBottomDialog = new PlayerPostionSelectBottomDialog(context, matchType == MatchEnum.DOTA.code);
        positionSelectBottomDialog.setListener(postion -> onPositionSelected(postion));
        // Each tap builds a fresh dialog and listener and shows it through XPopup.
        new XPopup.Builder(context).asCustom(positionSelectBottomDialog).show();
    }

    /**
     * @param listener title点击的选中监听
     */
    public void setTitleSelectListener(TitleSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateTopLeftView() {
        // Inflated without a parent each time the panel asks for the corner view.
        View headView = LayoutInflater.from(context).inflate(R.layout.o_i, null);
        TextView postionTextView = headView.findViewById(R.id.tv_title);
        postionTextView.setText("选手");
        // Only DOTA and LOL get the filter icon and click handler; for other matches the corner is
        // a plain title.
        if (matchType == MatchEnum.DOTA.code || matchType == MatchEnum.LOL.code) {
            postionTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.e_io, 0);
            postionTextView.setOnClickListener(view -> showPositionDialog(view));
        }

        return headView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.o_f, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        return new LeftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.a_w, parent, false));
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // A missing item or a holder of another kind leaves the recycled view unchanged.
        CompetitionPlayerRankingBean.DataItem arrData = getMajorItem(row, column);
        if (holder == null || !(holder instanceof CellHolder) || arrData == null) {
            return;
        }

        CellHolder cellHolder = (CellHolder) holder;
        // Gives alternating row backgrounds, with every cell of the sort column set selected.
        cellHolder.rootLayout.setBackgroundResource(isAlternateRow(row) ? R.drawable.r_m : R.drawable.r_7);
        cellHolder.rootLayout.setSelected(selectedType == arrData.type);
        // Type 0 cells show two stacked values. Each branch sets visibility on all three
        // sub-layouts because a recycled holder may have shown a different kind of cell.
        if (arrData.type == 0) {
            cellHolder.centerText.setVisibility(View.GONE);
            cellHolder.twoTextLayout.setVisibility(View.VISIBLE);
            cellHolder.rateProgressLayout.setVisibility(View.GONE);
            cellHolder.topText.setText(arrData.fistValue);
            cellHolder.bottomText.setText(arrData.secondValue);
        } else if (arrData.type == 2) {
            cellHolder.centerText.setVisibility(View.GONE);
            cellHolder.twoTextLayout.setVisibility(View.GONE);
            cellHolder.rateProgressLayout.setVisibility(View.VISIBLE);
            cellHolder.rateText.setText(arrData.fistValue+"%");
            // fistValue must be numeric text: "48" shows "48%" and sets the bar to 48, and
            // anything else makes Float.valueOf throw NumberFormatException.
            cellHolder.rateProgress.setRatePress(Float.valueOf(arrData.fistValue));
        } else {
            cellHolder.centerText.setVisibility(View.VISIBLE);
            cellHolder.twoTextLayout.setVisibility(View.GONE);
            cellHolder.rateProgressLayout.setVisibility(View.GONE);
            // Among the plain-text cells only type 12 gets a percent sign, e.g. "35" shows "35%",
            // while other types show fistValue as is.
            if (arrData.type == 12) {
                cellHolder.centerText.setText(arrData.fistValue+"%");
            } else {
                cellHolder.centerText.setText(arrData.fistValue);
            }

        }
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int column) {
        CompetitionPlayerRankingBean.DataItem arrData = getTopItem(column);
        if (holder == null || !(holder instanceof TopHolder) || arrData == null) {
            return;
        }

        final TopHolder topHolder = (TopHolder) holder;
        topHolder.titleName.setText(arrData.fistValue);
        topHolder.rootLayout.setSelected(arrData.type == selectedType);
        int leftim = R.drawable.e_hp;
        // Unselected headers share one icon, while the sort column's icon reflects the current
        // order, 0 or 1.
        if (arrData.type == selectedType) {
            leftim = (sortOrder == 0) ? R.drawable.e_hv : R.drawable.e_hj;
        }
        topHolder.titleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, leftim, 0);
        // Rebinding replaces the click listener so it always refers to this column's item.
        topHolder.rootLayout.setOnClickListener(view -> onTitleClicked(arrData, view));
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int row) {
        CompetitionPlayerRankingBean.DataItem arrData = getLeftItem(row);
        if (holder == null || !(holder instanceof LeftHolder) || arrData == null) {
            return;
        }

        LeftHolder leftHolder = (LeftHolder) holder;
        // Rows 0 to 2 get rank-specific icons and an empty number. Clearing the text matters
        // because a recycled holder may still hold a number from a lower row.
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
                // Row indexes are zero-based, so row 3 is labeled 4. Setting the background to 0
                // removes an icon left over from a recycled top-three row.
                leftHolder.rankingNumber.setText(String.valueOf(row+1));
                leftHolder.rankingIcon.setBackgroundResource(0);
                break;
        }

        // fistValue is the image passed to the loader, secondValue the name and thirdValue the
        // position.
        ImgLoadUtil.loadImageWithOdPlaceholder(context, arrData.fistValue, leftHolder.teamLogo);
        leftHolder.teamName.setText(arrData.secondValue);
        leftHolder.postion.setText(arrData.thirdValue);
        // The position text is always set but shown only for DOTA and LOL.
        leftHolder.postion.setVisibility(matchType == MatchEnum.DOTA.code || matchType == MatchEnum.LOL.code ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        return new TopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.o_w, parent, false));
    }


    /**
     * Left-column row holding the avatar, the rank icon or number, the name and the position
     * label.
     */
    static class LeftHolder extends RecyclerView.ViewHolder {
        public final ImageView teamLogo;
        public final ImageView rankingIcon;
        public final TextView rankingNumber;
        public final TextView teamName;
        public final TextView postion;

        public LeftHolder(View itemView) {
            super(itemView);
            teamLogo = itemView.findViewById(R.id.iv_team_logo);
            rankingIcon = itemView.findViewById(R.id.iv_ranking_icon);
            rankingNumber = itemView.findViewById(R.id.tv_ranking_number);
            teamName = itemView.findViewById(R.id.tv_team_name);
            postion = itemView.findViewById(R.id.tv_postion);
        }
    }

    static class TopHolder extends RecyclerView.ViewHolder {
        public final TextView titleName;
        public final FrameLayout rootLayout;
        public TopHolder(View itemView) {
            super(itemView);
            titleName = itemView.findViewById(R.id.tv_title_name);
            rootLayout = itemView.findViewById(R.id.ll_root);
        }
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        public final FrameLayout rootLayout;
        public final TextView centerText;

        public final LinearLayout twoTextLayout;
        public final TextView topText;
        public final TextView bottomText;

        public final LinearLayout rateProgressLayout;
        public final TextView rateText;
        public final RateProgress rateProgress;
        public CellHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.fl_root);
            centerText = itemView.findViewById(R.id.tv_center_text);

            twoTextLayout = itemView.findViewById(R.id.ll_two_text_layout);
            topText = itemView.findViewById(R.id.tv_top_text);
            bottomText = itemView.findViewById(R.id.tv_bottom_text);

            rateProgressLayout = itemView.findViewById(R.id.ll_rate_progress_layout);
            rateText = itemView.findViewById(R.id.tv_rate);
            rateProgress = itemView.findViewById(R.id.rate_progress_view);
        }
    }

    public interface TitleSelectListener {
        void onTitleSelect(int selectType, int sortOrder);
    }
}
