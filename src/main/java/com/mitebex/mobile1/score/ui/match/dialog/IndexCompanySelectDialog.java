/*
 * A bottom-anchored, full-width dialog with a one-column wheel of CompanyWheel entries, where the
 * user picks one and confirms it. Callers chain setCompanies, setSelectedCompany and
 * setOnCompanySelectListener before the dialog is shown, because initData reads those fields once
 * to build the wheel. setupWheel fills and styles the picker for the current night or day skin,
 * then scrolls it to the entry whose book id matches the preselected company. Confirm passes the
 * entry under the wheel to the listener and closes the dialog, and cancel only closes it.
 */
package com.mitebex.mobile1.score.ui.match.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.common.base.BaseDialogFragment;
import com.mitebex.mobile1.common.widget.picker.OptionPickerView;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.score.data.CompanyWheel;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import java.util.List;

public class IndexCompanySelectDialog extends BaseDialogFragment {

    /**
     * The wheel widget; only its first column is used, both for preselection and for reading the
     * confirmed choice.
     */
    private OptionPickerView<CompanyWheel> picker;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Set through setCompanies; while it is null, setupWheel returns early and the wheel gets no
     * data or styling.
     */
    private List<CompanyWheel> companies;
    /**
     * Used only for its book id, to pick the starting row of the wheel; it does not change when
     * the user scrolls.
     */
    private CompanyWheel selectedCompany;
    private OnCompanySelectListener listener;

    @Override
    protected int getLayoutId() {
        return com.mitebex.mobile1.score.R.layout.q_vf;
    }

    @Override
    protected void initView() {
        picker = findView(com.mitebex.mobile1.score.R.id.opv_dialog_date_select);
        cancelButton = findView(com.mitebex.mobile1.score.R.id.tv_dialog_season_cancel);
        confirmButton = findView(com.mitebex.mobile1.score.R.id.tv_dialog_season_confirm);

        setShowBottom(true);
        setFullWidth(true);
    }

    @Override
    protected void initData() {
        setupWheel();
    }

    @Override
    protected void initListener() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    public IndexCompanySelectDialog setCompanies(List<CompanyWheel> companies) {
        this.companies = companies;
        return this;
    }

    public IndexCompanySelectDialog setOnCompanySelectListener(OnCompanySelectListener listener) {
        this.listener = listener;
        return this;
    }

    public IndexCompanySelectDialog setSelectedCompany(CompanyWheel selectedCompany) {
        this.selectedCompany = selectedCompany;
        return this;
    }

    /**
     * Colours follow the skin at the moment the dialog builds its data, so a skin switch while the
     * dialog is open does not restyle it.
     */
    private void setupWheel() {
        if (companies == null) return;

        picker.setData(companies);
        picker.setTextSize(16F, true);
        picker.setAutoFitTextSize(true);

        if(SkinUpdateManager.getInstance().isNightMode()) {
            picker.setSelectedItemTextColorRes(R.color.color_ccffffff);
            picker.setNormalItemTextColorRes(R.color.color_66ffffff);
        } else {
            picker.setSelectedItemTextColorRes(R.color.color_505B71);
            picker.setNormalItemTextColorRes(R.color.color_9BA7BD);
        }
        picker.setLineSpacing(16F, true);
        picker.setVisibleItems(7);
        picker.setShowDivider(true);
        picker.setDividerColorRes(com.mitebex.mobile1.score.R.color.color_skin_match_line_top);
        picker.setDividerHeight(1F);
        picker.getOptionsWv1().setCyclic(false);

        // With no preselected company, the wheel keeps whatever row the picker starts on.
        if (selectedCompany == null) return;
        for (int i = 0; i < companies.size(); i++) {
            CompanyWheel wheel = companies.get(i);
            // TextUtils.equals treats two nulls as equal, so a company with a null book id matches
            // a preselected company whose book id is also null; only the first match is used.
            if (TextUtils.equals(wheel.getBookId(), selectedCompany.getBookId())) {
                picker.setOpt1SelectedPosition(i);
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
     * The listener gets the item the wheel shows at the moment of the tap, which may differ from
     * selectedCompany; with no listener, the tap just dismisses.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onCompanySelected(picker.getOpt1SelectedData());
        }
        dismiss();
    }

    public interface OnCompanySelectListener {
        void onCompanySelected(CompanyWheel company);
    }
}
