/*
 * A bottom dialog fragment with a wheel for picking one string from a list. The caller sets items,
 * an optional preselected value and a confirm listener through chained setters before the dialog
 * is shown. initView, called by the base class, reads them to fill the wheel and scroll it to the
 * preselected entry. Confirm dismisses the dialog and passes the wheel's current string to the
 * listener, while cancel only dismisses.
 */
package com.mitebex.mobile1.match.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.common.widget.picker.wheel.WheelView;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseDialogFragment;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.List;

/**
 * 单项选择弹窗
 */
public class SinglePickDialog extends BaseDialogFragment {
    private TextView cancelView;
    private TextView confirmView;
    private WheelView<String> wheelView;
    private String selectedValue;
    /**
     * Must be set before the view is built, because initWheelView both shows this list and
     * searches it for selectedValue.
     */
    private List<String> items;

    private OnConfirmClickListener confirmListener;

    @Override
    protected int getLayoutId() {
        return R.layout.j_r;
    }

    @Override
    protected void initView() {
        wheelView = (WheelView<String>) findView(R.id.wv_dialog_picker);
        cancelView = (TextView) findView(R.id.tv_dialog_cancel);
        confirmView = (TextView) findView(R.id.tv_dialog_confirm);
        initWheelView();
        // Places the dialog at the bottom of the screen.
        setBottomGravity(true);
    }

    private void initWheelView() {
        //设置滚轮数据
        wheelView.setData(items);
        //设置选中项文字大小
        wheelView.setSelectedItemTextSize(17, true);
        wheelView.setAutoFitTextSize(true);

        // Colours are picked once, from the night-mode state at the time the view is built, and
        // are not changed while the dialog is open.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            wheelView.setSelectedItemTextColorRes(R.color.color_ccffffff);
            //设置未选中项文字颜色
            wheelView.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            wheelView.setSelectedItemTextColorRes(R.color.color_505B71);
            //设置未选中项文字颜色
            wheelView.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }

        //设置条目文字大小
        wheelView.setTextSize(15, true);
        //设置同时显示的条目数量
        wheelView.setVisibleItems(7);
        //设置条目是否循环滚动
        wheelView.setCyclic(false);
        //设置分割线
        wheelView.setShowDivider(true);
        // An ARGB literal whose alpha byte is FF, so the divider is fully opaque.
        wheelView.setDividerColor(0xFFE7F0FC);
        //设置分割线厚度
        wheelView.setDividerHeight(0.5f, true);
        // indexOf compares with equals. With items ["A","B","C"] and selectedValue "B" the result
        // is 1; a null or unlisted value gives -1, and the wheel stays at its default position.
        int selectIndex = items.indexOf(selectedValue);

        //滚动到指定位置并选中
        if (selectIndex >= 0) {
            wheelView.setSelectedItemPosition(selectIndex);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setupListeners() {
        cancelView.setOnClickListener(v -> onCancelClick(v));
        confirmView.setOnClickListener(v -> onConfirmClick(v));
    }

    public SinglePickDialog setItems(List<String> items) {
        this.items = items;
        return this;
    }

    /**
     * 设置选中的值
     *
     * @param selectedValue 选中的值
     * @return SinglePickDialog
     */
    public SinglePickDialog setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        return this;
    }

    public SinglePickDialog setOnConfirmClickListener(OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * The dialog is dismissed first, but the wheelView field still holds the view, so its selected
     * string can be read afterwards. With no listener set, nothing is reported.
     */
    private void onConfirmClick(View view) {
        dismiss();
        if (confirmListener != null) {
            if (wheelView != null) {
                String weekValue = wheelView.getSelectedItemData();
                confirmListener.onConfirm( weekValue);
            }
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 选中的回调
     *
     */
    public interface OnConfirmClickListener {
        /**
         * The parameter is named time, but it receives whatever string is selected on the wheel.
         */
        void onConfirm(String time);
    }
}
