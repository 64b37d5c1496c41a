package com.mitebex.mobile1.score.ui.match.dialog;

import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.api.data.RoundInfo;
import com.mitebex.mobile1.baselib.api.data.RoundItem;
import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.widget.picker.OptionPickerView;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.LinkedList;
import java.util.List;

/**
 * Round select dialog with 1-3 levels of picker options.
 *
 * This dialog displays a hierarchical selection interface:
 * - Level 1: Group selection (hidden when there is only one group and more levels exist)
 * - Level 2: Round selection (shown if data available)
 * - Level 3: BO (Best of) selection (shown if data available)
 *
 * The dialog automatically adjusts its layout based on the data level
 * present in the provided [RoundInfo] list. Each PickerView cascades:
 * changing group resets round and BO to default, etc.
 *
 * @see RoundInfo Data model for the hierarchical structure
 */
public class RoundSelectDialog extends BaseDialogFragment {

    /**
     * Callback interface triggered when the user confirms round selection.
     */
    public interface OnRoundSelectListener {
        /**
         * Called when the selection has been confirmed.
         *
         * @param groupPosition position of the selected group in groupList
         * @param roundPosition position of the selected round in roundList
         * @param boPosition position of the selected BO in boList
         */
        void onRoundSelected(int groupPosition, int roundPosition, int boPosition);
    }

    private TextView cancelButton;
    private TextView confirmButton;
    private OptionPickerView<String> groupPicker;
    private OptionPickerView<String> roundPicker;
    private OptionPickerView<String> boPicker;

    private int dataLevel;
    private int groupPosition = 0;
    private int roundPosition = 0;
    private int boPosition = 0;

    private OnRoundSelectListener listener;
    private List<RoundInfo> roundInfos;

    /**
     * Applies options, skin colours and layout settings to one picker, then selects
     * selectedPosition. It does nothing when roundInfos is null. The position is set last, after
     * the data it indexes into.
     */
    private void setupPicker(OptionPickerView<String> picker, List<String> options, int selectedPosition) {
        if (roundInfos == null) {
            return;
        }

        // Set item data to the picker
        picker.setData(options);

        // Configure appearance - text size and color based on skin
        picker.setTextSize(16.0f, true);
        picker.setAutoFitTextSize(true);
        if (SkinUpdateManager.getInstance().isNightMode()) {
            picker.setSelectedItemTextColorRes(R.color.color_e6ffffff);
            picker.setNormalItemTextColorRes(R.color.white_99);
            picker.setDividerColorRes(R.color.color_skin_match_line_top);
        } else {
            picker.setSelectedItemTextColorRes(R.color.color_2c2a29);
            picker.setNormalItemTextColorRes(R.color.grey_4a);
            picker.setDividerColorRes(R.color.color_skin_match_line_top);
        }

        // Additional appearance configuration
        picker.setLineSpacing(16.0f, true);
        picker.setVisibleItems(7);
        picker.setShowDivider(true);
        picker.setDividerHeight(1f);

        // Disable cyclic scrolling
        picker.getOptionsWv1().setCyclic(false);
        picker.getOptionsWv1().setCyclic(false);
        picker.setTextBoundaryMargin(20.0f, true);

        picker.setResetSelectedPosition(true);
        picker.setOpt1SelectedPosition(selectedPosition);
    }

    /**
     * Group selection changed: reset round and BO to default,
     * then update round and BO pickers with new options.
     */
    private void onGroupChanged(int opt1Position, String opt1String, int opt2Position, String opt2String, int opt3Position, String opt3String) {
        // groupPosition is stored before loadOptions runs, because loadOptions reads it to choose
        // the group whose rounds are listed.
        this.groupPosition = opt1Position;
        // Round and BO positions are cleared first because loadOptions indexes the new group's
        // round list with roundPosition. A value kept from a longer list in the previous group
        // could fall outside the new one.
        this.roundPosition = 0;
        this.boPosition = 0;
        List<String> list;

        // Update round picker when level >= 2
        list = loadOptions(KEY_SEASON_ROUND_ID_ALL);
        if (list != null) {
            setupPicker(roundPicker, list, this.roundPosition);
        }

        // Update BO picker when level >= 3
        list = loadOptions(KEY_SEASON_BO_ID);
        if (list != null) {
            setupPicker(boPicker, list, this.roundPosition);
        }
    }

    /**
     * Round selection changed: reset BO to default, then update BO picker.
     */
    private void onRoundChanged(int opt1Position, String opt1String, int opt2Position, String opt2String, int opt3Position, String opt3String) {
        // roundPosition is stored and boPosition cleared before the BO list is loaded. The BO list
        // then comes from the newly selected round, and its picker starts at the first entry.
        this.roundPosition = opt1Position;
        this.boPosition = 0;
        List<String> list;

        // Update BO picker
        list = loadOptions(KEY_SEASON_BO_ID);
        if (list != null) {
            setupPicker(boPicker, list, this.boPosition);
        }
    }

    /**
     * Only records the BO index; no deeper level depends on it.
     */
    private void onBoChanged(int opt1Position, String opt1String, int opt2Position, String opt2String, int opt3Position, String opt3String) {
        this.boPosition = opt1Position;
    }

    /**
     * Cancel button clicked: dismiss dialog without triggering listener.
     */
    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Confirm button clicked: vibrate for haptic feedback, trigger listener
     * with current selections, then dismiss.
     */
    private void onConfirmClick(View v) {
        // Reports the positions last recorded by the change handlers. If the user never scrolled,
        // these are the values from setSelectedPositions, or 0.
        VibratorManager.INSTANCE.vibrate();
        if (listener != null) {
            listener.onRoundSelected(groupPosition, roundPosition, boPosition);
        }
        dismiss();
    }

    @Override
    protected void initListener() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * These keys double as dataLevel values, and loadOptions compares them with >. They must keep
     * the order group < round < BO.
     */
    static final int KEY_SEASON_GROUP_ALL = 1;
    static final int KEY_SEASON_ROUND_ID_ALL = 2;
    static final int KEY_SEASON_BO_ID = 3;

    /**
     * Loads options for the specified level.
     *
     * Level 1 (KEY_SEASON_GROUP_ALL): All group names.
     * Level 2 (KEY_SEASON_ROUND_ID_ALL): Rounds of the selected group.
     * Any other level (KEY_SEASON_BO_ID): BO entries of the selected round.
     *
     * @param level The level to load options for.
     * @return List of option strings, or null if the data has fewer levels
     */
    List<String> loadOptions(int level) {
        List<String> list = null;
        switch (level) {
            case KEY_SEASON_GROUP_ALL:
                // Load all group names
                list = new LinkedList<>();
                // An empty roundInfos yields an empty list, not null.
                for (int i = 0;i < roundInfos.size();i++) {
                    list.add(roundInfos.get(i).getGroupName());
                }
                break;
            case KEY_SEASON_ROUND_ID_ALL:
                // If more than level 1 (group) data exists
                if (dataLevel > KEY_SEASON_GROUP_ALL) {
                    List<RoundItem> roundItems = roundInfos.get(groupPosition).getRoundList();
                    list = new LinkedList<>();
                    for (int i = 0;i < roundItems.size();i++) {
                        list.add(roundItems.get(i).round);
                    }
                }
                break;
            default:
                // Only when BO data exists (3 levels)
                if (dataLevel > KEY_SEASON_ROUND_ID_ALL) {
                    if (roundPosition < 0 || roundPosition >= roundInfos.get(groupPosition).getRoundList().size()) {
                        return new LinkedList<>();
                    }
                    return roundInfos.get(groupPosition).getRoundList().get(roundPosition).boList;
                }
                break;
        }
        return list;
    }

    public int getDataLevel() {
        return dataLevel;
    }


    public RoundSelectDialog setListener(OnRoundSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public RoundSelectDialog setRoundInfos(List<RoundInfo> infos) {
        this.roundInfos = infos;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_round_select;
    }

    /**
     * Call before the dialog is shown. initData uses these as the initial selections, and
     * loadOptions uses them as list indexes.
     */
    public RoundSelectDialog setSelectedPositions(int opt1Position, int opt2Position, int opt3Position) {
        this.groupPosition = opt1Position;
        this.roundPosition = opt2Position;
        this.boPosition = opt3Position;
        return this;
    }

    @Override
    protected void initData() {
        if (roundInfos == null) {
            return;
        }
        // The group list is never null, so it is set up without a check. The round and BO pickers
        // are set up only when dataLevel reaches their level.
        setupPicker(groupPicker, loadOptions(KEY_SEASON_GROUP_ALL), groupPosition);
        List<String> list = loadOptions(KEY_SEASON_ROUND_ID_ALL);
        if (list != null) {
            setupPicker(roundPicker, list, roundPosition);
        }
        list = loadOptions(KEY_SEASON_BO_ID);
        if (list != null) {
            setupPicker(boPicker, list, boPosition);
        }
    }

    @Override
    protected void initView() {
        cancelButton = (TextView) findView(R.id.tv_dialog_round_cancel);
        confirmButton = (TextView) findView(R.id.tv_dialog_round_confirm);
        groupPicker = (OptionPickerView) findView(R.id.opv_dialog_round_select1);
        roundPicker = (OptionPickerView) findView(R.id.opv_dialog_round_select2);
        boPicker = (OptionPickerView) findView(R.id.opv_dialog_round_select3);
        // roundInfos must be set before the view is created, because it is read here without a
        // null check. With an empty list dataLevel stays 0, so no branch below hides any picker.
        for (int i = 0;i < roundInfos.size();i++) {
            dataLevel = Math.max(dataLevel, KEY_SEASON_GROUP_ALL);
            for (int j = 0;j < roundInfos.get(i).getRoundList().size();j++) {
                dataLevel = Math.max(dataLevel, KEY_SEASON_ROUND_ID_ALL);
                if (roundInfos.get(i).getRoundList().get(j).boList.size() > 0) {
                    dataLevel = KEY_SEASON_BO_ID;
                }
            }
        }
        // The group picker is hidden for a single group only when rounds exist. With group data
        // alone it stays visible as the only picker.
        if (dataLevel == KEY_SEASON_GROUP_ALL) {
            roundPicker.setVisibility(View.GONE);
            boPicker.setVisibility(View.GONE);
        } else if (dataLevel == KEY_SEASON_ROUND_ID_ALL) {
            boPicker.setVisibility(View.GONE);
            if (roundInfos.size() == 1) {
                groupPicker.setVisibility(View.GONE);
            }
        } else if (dataLevel == KEY_SEASON_BO_ID) {
            if (roundInfos.size() == 1) {
                groupPicker.setVisibility(View.GONE);
            }
        }
        // Each picker reports to its own handler, which reloads only the levels below it.
        groupPicker.setOnOptionsSelectedListener((opt1Position,opt1String,opt2Position,opt2String,opt3Position,opt3String)-> onGroupChanged(opt1Position,opt1String,opt2Position,opt2String,opt3Position,opt3String));
        roundPicker.setOnOptionsSelectedListener((opt1Position,opt1String,opt2Position,opt2String,opt3Position,opt3String)-> onRoundChanged(opt1Position,opt1String,opt2Position,opt2String,opt3Position,opt3String));
        boPicker.setOnOptionsSelectedListener((opt1Position,opt1String,opt2Position,opt2String,opt3Position,opt3String)-> onBoChanged(opt1Position,opt1String,opt2Position,opt2String,opt3Position,opt3String));
        setShowBottom(true);
        setCancelOutside(true);
    }
}
