/*
 * A bottom-anchored, full-width dialog with two side-by-side wheels of strings that the user sets
 * and confirms together. The constructor takes both option lists, the preselected value for each
 * wheel and two callbacks; the no-argument constructor gives empty lists and no callbacks.
 * setupPickers fills and styles both wheels for the current skin and scrolls each to its
 * preselected value. When the left wheel changes, onLeftChanged gets the new left value and the
 * right picker, so the caller can refill the right side. Confirm vibrates, reads both wheels,
 * passes the two values to onConfirm and dismisses.
 */
package com.mitebex.mobile1.score.ui.match.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.widget.picker.OptionPickerView;
import com.mitebex.mobile1.common.widget.picker.listener.OnOptionSelectedListener;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public class RankSelectDialog extends BaseDialogFragment {

    private OptionPickerView<String> leftPicker;
    private OptionPickerView<String> rightPicker;
    private TextView cancelButton;
    private TextView confirmButton;
    private List<String> leftOptions;
    private List<String> rightOptions;
    private String leftSelected;
    private String rightSelected;
    /**
     * Receives the left and right values on confirm; its Integer result is not used.
     */
    private Function2<String, String, Integer> onConfirm;
    /**
     * Receives the left value and the right picker each time the left wheel settles; its Integer
     * result is not used.
     */
    private Function2<String, OptionPickerView<String>, Integer> onLeftChanged;

    public RankSelectDialog() {
        this(new ArrayList<String>(), new ArrayList<String>(), null, null, null, null);
    }

    public RankSelectDialog(List<String> leftOptions, List<String> rightOptions,
                           String leftSelected, String rightSelected,
                           Function2<String, String, Integer> onConfirm,
                           Function2<String, OptionPickerView<String>, Integer> onLeftChanged) {
        this.leftOptions = leftOptions;
        this.rightOptions = rightOptions;
        // The two preselected strings only choose starting rows; confirm later overwrites both
        // with what the wheels show.
        this.rightSelected = rightSelected;
        this.leftSelected = leftSelected;
        this.onConfirm = onConfirm;
        this.onLeftChanged = onLeftChanged;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_vd;
    }

    @Override
    protected void initView() {
        leftPicker = findView(R.id.opv_dialog_round_select1);
        rightPicker = findView(R.id.opv_dialog_round_select2);
        cancelButton = findView(R.id.tv_dialog_round_cancel);
        confirmButton = findView(R.id.tv_dialog_round_confirm);

        setShowBottom(true);
        setFullWidth(true);
    }

    @Override
    protected void initData() {
        setupPickers();
    }

    @Override
    protected void initListener() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        // Only the left wheel has a change listener; moving the right wheel calls nothing until
        // confirm.
        leftPicker.setOnOptionsSelectedListener(new OnOptionSelectedListener<String>() {
            @Override
            public void onOptionsSelected(int first, @Nullable String firstItem, int second, @Nullable String secondItem, int middle, @Nullable String thirdItem) {
                if (onLeftChanged != null) {
                    onLeftChanged.invoke(firstItem, rightPicker);
                }
            }
        });

    }

    /**
     * Both wheels get the same size, spacing, seven visible rows, divider and non-cyclic
     * scrolling; colours follow night or day mode at build time.
     */
    private void setupPickers() {
        leftPicker.setData(leftOptions);
        leftPicker.setTextSize(16F, true);
        leftPicker.setAutoFitTextSize(true);

        if(SkinUpdateManager.getInstance().isNightMode()) {
            leftPicker.setSelectedItemTextColorRes(R.color.color_ffffff);
            leftPicker.setNormalItemTextColorRes(R.color.grey_99);
        } else {
            leftPicker.setSelectedItemTextColorRes(R.color.color_222222);
            leftPicker.setNormalItemTextColorRes(R.color.color_4a4a4a);
        }
        leftPicker.setLineSpacing(16F, true);
        leftPicker.setVisibleItems(7);
        leftPicker.setShowDivider(true);
        leftPicker.setDividerColorRes(R.color.color_divider);
        leftPicker.setDividerHeight(1F);
        leftPicker.getOptionsWv1().setCyclic(false);


        rightPicker.setData(rightOptions);
        rightPicker.setTextSize(16F, true);
        rightPicker.setAutoFitTextSize(true);

        if(SkinUpdateManager.getInstance().isNightMode()) {
            rightPicker.setSelectedItemTextColorRes(R.color.color_ffffff);
            rightPicker.setNormalItemTextColorRes(R.color.grey_99);
        } else {
            rightPicker.setSelectedItemTextColorRes(R.color.color_222222);
            rightPicker.setNormalItemTextColorRes(R.color.color_4a4a4a);
        }
        rightPicker.setLineSpacing(16F, true);
        rightPicker.setVisibleItems(7);
        rightPicker.setShowDivider(true);
        rightPicker.setDividerColorRes(R.color.color_divider);
        rightPicker.setDividerHeight(1F);
        rightPicker.getOptionsWv1().setCyclic(false);

        // Selects the first left option equal to leftSelected; if none is equal, or leftSelected
        // is null, the wheel stays on its starting row.
        for (int i = 0; i < leftOptions.size(); i++) {
            if (leftOptions.get(i).equals(leftSelected)) {
                leftPicker.setOpt1SelectedPosition(i);
                break;
            }
        }

        // The right wheel is matched the same way against rightSelected, after its data is set, so
        // the position refers to the list just loaded.
        for (int i = 0; i < rightOptions.size(); i++) {
            if (rightOptions.get(i).equals(rightSelected)) {
                rightPicker.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    /*
     * 点击事件
     * */
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The vibration happens on every confirm, even with no callback; the values are read at tap
     * time, so a right list refilled by onLeftChanged is what gets reported.
     */
    private void onConfirmClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        if (onConfirm != null) {
            leftSelected = leftPicker.getOpt1SelectedData();
            rightSelected = rightPicker.getOpt1SelectedData();
            if (onConfirm != null) {
                onConfirm.invoke(leftSelected, rightSelected);
            }
        }
        dismiss();
    }
}
