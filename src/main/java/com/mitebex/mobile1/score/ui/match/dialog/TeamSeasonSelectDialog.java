package com.mitebex.mobile1.score.ui.match.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.data.MatchLibTeamSeason;
import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.widget.picker.OptionPickerView;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.List;

/**
 * Team season select dialog using OptionPickerView with [MatchLibTeamSeason] list.
 *
 * Similar to SeasonSelectDialog but operates on team season data
 * ([MatchLibTeamSeason]). Pre-selects the entry matching the year of
 * [selectedTeamSeason] in the picker.
 *
 */
public class TeamSeasonSelectDialog extends BaseDialogFragment {

    /**
     * Callback interface triggered when the user confirms team season selection.
     */
    public interface OnSeasonSelectListener {
        /**
         * Called when a team season has been selected and confirmed.
         *
         * @param teamSeason The selected team season data
         */
        void onSeasonSelected(MatchLibTeamSeason teamSeason);
    }

    private TextView cancelButton;
    private TextView confirmButton;
    private OnSeasonSelectListener listener;
    private OptionPickerView<MatchLibTeamSeason> seasonPicker;
    private List<MatchLibTeamSeason> teamSeasons;
    private MatchLibTeamSeason selectedTeamSeason;

    /**
     * Fills the picker with team seasons, applies skin colours and layout settings, then
     * pre-selects selectedTeamSeason. It does nothing when teamSeasons is null.
     */
    private void setupPicker() {
        if (teamSeasons == null) {
            return;
        }

        // Set item data to the picker
        seasonPicker.setData(teamSeasons);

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
        seasonPicker.setDividerColorRes(com.mitebex.mobile1.score.R.color.color_skin_match_line_top);
        seasonPicker.setDividerHeight(1f);
        // Disable cyclic scrolling
        seasonPicker.getOptionsWv1().setCyclic(false);
        // Without a selected team season the picker keeps its default position.
        if (selectedTeamSeason == null) {
            return;
        }

        // Pre-select the current team season by year
        for (int i = 0;i < teamSeasons.size();i++) {
            if (TextUtils.equals(teamSeasons.get(i).getYear(),selectedTeamSeason.getYear())) {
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
            // selectedTeamSeason if the user scrolled.
            MatchLibTeamSeason season = seasonPicker.getOpt1SelectedData();
            listener.onSeasonSelected(season);
        }
        dismiss();
    }

    @Override
    protected void initListener() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    public TeamSeasonSelectDialog setListener(OnSeasonSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public TeamSeasonSelectDialog setTeamSeasons(List<MatchLibTeamSeason> teamSeasons) {
        this.teamSeasons = teamSeasons;
        return this;
    }

    public TeamSeasonSelectDialog setSelectedTeamSeason(MatchLibTeamSeason teamSeason) {
        this.selectedTeamSeason = teamSeason;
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
        // Shares the layout and view ids with SeasonSelectDialog, so layout changes affect both
        // dialogs.
        seasonPicker = (OptionPickerView) findView(com.mitebex.mobile1.score.R.id.opv_dialog_date_select);
        cancelButton = (TextView) findView(com.mitebex.mobile1.score.R.id.tv_dialog_season_cancel);
        confirmButton = (TextView) findView(com.mitebex.mobile1.score.R.id.tv_dialog_season_confirm);
        setShowBottom(true);
        setCancelOutside(true);
    }
}
