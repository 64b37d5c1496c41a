package com.mitebex.mobile1.score.ui.match.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.widget.picker.OptionPickerView;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.List;

/**
 * Season select dialog using a single-level OptionPickerView.
 *
 * Displays a picker with available seasons. The currently selected
 * season is pre-selected in the picker. On confirm, the [OnSeasonSelectListener]
 * callback is invoked with the selected season.
 *
 */
public class SeasonSelectDialog extends BaseDialogFragment {

    /**
     * Callback interface triggered when the user confirms season selection.
     */
    public interface OnSeasonSelectListener {
        /**
         * Called when a season has been selected and confirmed.
         *
         * @param season The selected season data
         */
        void onSeasonSelected(MatchLibSeason season);
    }

    private TextView cancelButton;
    private TextView confirmButton;
    private OnSeasonSelectListener listener;
    private OptionPickerView<MatchLibSeason> seasonPicker;
    private List<MatchLibSeason> seasons;
    private MatchLibSeason selectedSeason;

    /**
     * Fills the picker with seasons, applies skin colours and layout settings, then pre-selects
     * selectedSeason. It does nothing when seasons is null.
     */
    private void setupPicker() {
        if (seasons == null) {
            return;
        }

        // Set item data to the picker
        seasonPicker.setData(seasons);

        // Configure appearance - text size and color based on skin
        seasonPicker.setTextSize(16.0f, true);
        seasonPicker.setAutoFitTextSize(true);
        if (SkinUpdateManager.getInstance().isNightMode()) {
            seasonPicker.setSelectedItemTextColorRes(R.color.color_ccffffff);
            seasonPicker.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            seasonPicker.setSelectedItemTextColorRes(R.color.color_505B71);
            seasonPicker.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }

        // Additional appearance configuration
        seasonPicker.setLineSpacing(16.0f, true);
        seasonPicker.setVisibleItems(7);
        seasonPicker.setShowDivider(true);
        // The divider colour comes from the score module's resources, while the text colours come
        // from the match module's.
        seasonPicker.setDividerColorRes(com.mitebex.mobile1.score.R.color.color_skin_match_line_top);
        seasonPicker.setDividerHeight(1f);
        // Disable cyclic scrolling
        seasonPicker.getOptionsWv1().setCyclic(false);
        // Without a selected season the picker keeps its default position.
        if (selectedSeason == null) {
            return;
        }

        // Pre-select the current season
        for (int i = 0;i < seasons.size();i++) {
            if (TextUtils.equals(seasons.get(i).getSeasonId(), selectedSeason.getSeasonId())) {
                seasonPicker.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // Vibration and dismissal happen even with no listener. The picker is read only when a
        // listener is set.
        VibratorManager.INSTANCE.vibrate();
        if (listener != null) {
            // Returns the entry at the picker's current position, which may differ from
            // selectedSeason if the user scrolled.
            MatchLibSeason season = seasonPicker.getOpt1SelectedData();
            listener.onSeasonSelected(season);
        }
        dismiss();
    }

    @Override
    protected void initListener() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    public SeasonSelectDialog setListener(OnSeasonSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public SeasonSelectDialog setSeasons(List<MatchLibSeason> seasons) {
        this.seasons = seasons;
        return this;
    }

    public SeasonSelectDialog setSelectedSeason(MatchLibSeason season) {
        this.selectedSeason = season;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return com.mitebex.mobile1.score.R.layout.dialog_season_select;
    }

    @Override
    protected void initData() {
        setupPicker();
    }

    @Override
    protected void initView() {
        // Uses the same layout and view ids as TeamSeasonSelectDialog, so layout changes affect
        // both dialogs.
        seasonPicker = (OptionPickerView) findView(com.mitebex.mobile1.score.R.id.opv_dialog_date_select);
        cancelButton = (TextView) findView(com.mitebex.mobile1.score.R.id.tv_dialog_season_cancel);
        confirmButton = (TextView) findView(com.mitebex.mobile1.score.R.id.tv_dialog_season_confirm);
        setShowBottom(true);
        setCancelOutside(true);
    }
}
