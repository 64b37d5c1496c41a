/*
 * Shows a bottom dialog with a single-wheel picker over a list of strings and reports the
 * confirmed pick. Callers chain setOptions, setSelectListener and setTitle before the dialog is
 * shown, because initData reads those fields once to fill and style the wheel. Cancel only
 * dismisses. Confirm vibrates, passes the picked string and its index to the listener, then
 * dismisses.
 */
package com.mitebex.mobile1.information.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.widget.picker.OptionPickerView;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.List;

public class StringSelectDialog extends BaseDialogFragment {
    private OptionPickerView<String> optionPicker;
    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;

    private List<String> options;
    private OnSelectListener selectListener;
    private String selectedValue;
    private String title;

    @Override
    protected void initView() {
        optionPicker = findView(R.id.opv_dialog_date_select);
        cancelView = findView(R.id.tv_dialog_season_cancel);
        confirmView = findView(R.id.tv_dialog_season_confirm);
        titleView = findView(R.id.tvTitle);
        setCancelOutside(true);
        setShowBottom(true);
    }

    @Override
    protected void initData() {
        setupPicker();
    }

    private void setupPicker() {
        // With no options the method returns before anything is applied, so the title and the
        // wheel styling are skipped as well.
        if (options == null) return;
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        optionPicker.setData(options);
        optionPicker.setTextSize(16, true);
        //自动调整 TextView 字体大小.
        optionPicker.setAutoFitTextSize(true);
        // Item colors are chosen once per setup from the current night-mode flag, so a mode switch
        // while the dialog is open does not recolor the wheel.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            //设置选中item字体颜色
            optionPicker.setSelectedItemTextColorRes(R.color.color_ccffffff);
            //设置内容item字体颜色
            optionPicker.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            //设置选中item字体颜色
            optionPicker.setSelectedItemTextColorRes(R.color.color_505B71);
            //设置内容item字体颜色
            optionPicker.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }

        optionPicker.setLineSpacing(16, true);
        //设置可见条目数量
        optionPicker.setVisibleItems(7);
        //设置条目间隔线
        optionPicker.setShowDivider(true);
        optionPicker.setDividerColorRes(R.color.color_skin_match_line_top);
        optionPicker.setDividerHeight(1);
        //设置单项轮子是否循环显示
        optionPicker.getOptionsWv1().setCyclic(false);


        if (selectedValue == null) return;
        // The wheel starts at the first entry equal to selectedValue. If no entry matches, the
        // picker keeps its default position.
        for (int i = 0; i < this.options.size(); ++i) {
            if (TextUtils.equals(options.get(i), selectedValue)) {
                optionPicker.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        if (selectListener != null) {
            String data = optionPicker.getOpt1SelectedData();
            // The index comes from indexOf, so duplicate strings report the first occurrence. With
            // options A, B, A and the last row picked, the listener gets A and 0.
            selectListener.onSelect(data, options.indexOf(data));
        }
        dismiss();
    }

    @Override
    protected void initListener() {
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g_t;
    }

    public interface OnSelectListener {
        void onSelect(String value, int index);
    }

    /**
     * Only the reference is stored. The list is read when initData runs and again on confirm, so
     * it must be set before the dialog is shown.
     */
    public StringSelectDialog setOptions(List<String> options) {
        this.options = options;
        return this;
    }

    public StringSelectDialog setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public StringSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }
}
