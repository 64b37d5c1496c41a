/*
 * Feeds a scrollable hero-ranking table built on the excel-panel widget, made of a fixed top-left
 * corner, a header row of column titles, a left column with a logo and name per row, and a grid of
 * value cells. Each column is identified by a DataItem type. That type decides how a cell is drawn
 * (two lines, a percent with a progress bar, an mm:ss time, plain text or a percent string) and
 * which header is marked selected. Tapping a header updates the shared selectedType and sortOrder
 * fields and reports them to the TitleSelectListener. The adapter does not reorder rows itself, so
 * new arrows and highlights appear only once views are rebound.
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

import com.mitebex.mobile1.baselib.data.HeroRankingBean;
import com.mitebex.mobile1.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.widget.RateProgress;
import com.mitebex.mobile1.match.R;

public class CompetionTeamHeroRankingAdapter extends BaseExcelPanelAdapter<HeroRankingBean.DataItem, HeroRankingBean.DataItem, HeroRankingBean.DataItem> {
    private Context context;
    private TitleSelectListener listener;
    /**
     * Type of the column currently used for sorting; headers and cells whose type matches are
     * drawn selected.
     */
    private int selectedType = 0;
    /**
     * Either 0 or 1. It flips each time the same header is tapped and resets to 0 when another
     * column is chosen.
     */
    private int sortOrder = 0;

    public CompetionTeamHeroRankingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * table标题Item的点击监听
     */
    private void onTitleClicked(HeroRankingBean.DataItem arrData, View view) {
        // Tapping a new column starts at order 0. Tapping the same one toggles the order, since
        // abs(0-1) = 1 and abs(1-1) = 0.
        if (selectedType != arrData.type) {
            sortOrder = 0;
        } else {
            sortOrder = Math.abs(sortOrder-1);
        }
        selectedType = arrData.type;
        // Without a listener the fields still change, but no one is told about the new sort.
        if (listener != null) {
            listener.onTitleSelect(selectedType, sortOrder);
        }
    }

    /**
     * @param listener title点击的选中监听
     */
    public void setTitleSelectListener(TitleSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateTopLeftView() {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied
        // at this point.
        return LayoutInflater.from(context).inflate(R.layout.m_d, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.o_f, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        return new LeftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.m_5, parent, false));
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // Items come from the base adapter's data. A missing item or a holder of another kind
        // leaves the recycled view as it was.
        HeroRankingBean.DataItem arrData = getMajorItem(row, column);
        if (holder == null || !(holder instanceof CellHolder) || arrData == null) {
            return;
        }

        CellHolder cellHolder = (CellHolder) holder;
        // Gives alternating row backgrounds, and setSelected marks every cell in the current sort
        // column.
        cellHolder.rootLayout.setBackgroundResource(isAlternateRow(row) ? R.drawable.r_m : R.drawable.r_7);
        cellHolder.rootLayout.setSelected(selectedType == arrData.type);
        // Type 5 cells show two stacked values. Every branch sets the visibility of all three
        // sub-layouts because holders are recycled between columns of different types.
        if (arrData.type == 5) {
            cellHolder.centerText.setVisibility(View.GONE);
            cellHolder.twoTextLayout.setVisibility(View.VISIBLE);
            cellHolder.rateProgressLayout.setVisibility(View.GONE);
            cellHolder.topText.setText(arrData.fistValue);
            cellHolder.bottomText.setText(arrData.secondValue);
        } else if (arrData.type == 1) {
            cellHolder.centerText.setVisibility(View.GONE);
            cellHolder.twoTextLayout.setVisibility(View.GONE);
            cellHolder.rateProgressLayout.setVisibility(View.VISIBLE);
            cellHolder.rateText.setText(arrData.fistValue+"%");
            // fistValue must be numeric text, e.g. "52.5" shows "52.5%" and sets the bar to 52.5;
            // otherwise Float.valueOf throws NumberFormatException.
            cellHolder.rateProgress.setRatePress(Float.valueOf(arrData.fistValue));
        } else {
            cellHolder.centerText.setVisibility(View.VISIBLE);
            cellHolder.twoTextLayout.setVisibility(View.GONE);
            cellHolder.rateProgressLayout.setVisibility(View.GONE);
            if (arrData.type == 0 || arrData.type == 3 || arrData.type == 11 || arrData.type == 12 || arrData.type == 13) {
                cellHolder.centerText.setText(arrData.fistValue);
            } else if (arrData.type == 10) {
                // Type 10 values are parsed as a long and formatted by TimeUtil with the pattern
                // mm:ss; non-numeric text throws NumberFormatException.
                cellHolder.centerText.setText(TimeUtil.formatTime(Long.valueOf(arrData.fistValue), "mm:ss"));
            } else {
                // Every type not matched above is shown as its value followed by a percent sign.
                cellHolder.centerText.setText(arrData.fistValue+"%");
            }

        }
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int column) {
        HeroRankingBean.DataItem arrData = getTopItem(column);
        if (holder == null || !(holder instanceof TopHolder) || arrData == null) {
            return;
        }

        final TopHolder topHolder = (TopHolder) holder;
        topHolder.titleName.setText(arrData.fistValue);
        topHolder.rootLayout.setSelected(arrData.type == selectedType);
        int leftim = R.drawable.e_hp;
        // Unselected headers share one icon, while the sort column shows a different icon for
        // order 0 and for order 1.
        if (arrData.type == selectedType) {
            leftim = (sortOrder == 0) ? R.drawable.e_hv : R.drawable.e_hj;
        }
        topHolder.titleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, leftim, 0);
        // The click listener is replaced on every bind so it captures this column's item.
        topHolder.rootLayout.setOnClickListener(view -> onTitleClicked(arrData, view));
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int row) {
        HeroRankingBean.DataItem arrData = getLeftItem(row);
        if (holder == null || !(holder instanceof LeftHolder) || arrData == null) {
            return;
        }

        LeftHolder leftHolder = (LeftHolder) holder;
        // In the left column, fistValue is the image passed to the loader and secondValue is the
        // displayed name.
        ImgLoadUtil.loadImageWithOiPlaceholder(context, arrData.fistValue, leftHolder.teamLogo);
        leftHolder.teamName.setText(arrData.secondValue);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        return new TopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.o_w, parent, false));
    }


    static class LeftHolder extends RecyclerView.ViewHolder {
        public final ImageView teamLogo;
        public final TextView teamName;

        public LeftHolder(View itemView) {
            super(itemView);
            teamLogo = itemView.findViewById(R.id.iv_team_logo);
            teamName = itemView.findViewById(R.id.tv_team_name);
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
