/*
 * A header with a mode toggle and a drop-down selector that filters a player's records either by
 * recent match count or by competition. sortByMatch picks the mode: in match mode the drop-down
 * offers five fixed ranges, otherwise it offers the list passed to setDataList. selectedIndex is
 * shared by the toggle, the popup and the displayed name, and it is reset to 0 whenever the mode
 * flips. The OnSelectListener is asked before a toggle and told after a pick. setDataList does not
 * update the text, so refreshView has to be called after it.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitebex.mobile1.common.widget.xpopup.XPopup;
import com.mitebex.mobile1.common.widget.xpopup.core.BasePopupView;
import com.mitebex.mobile1.common.widget.xpopup.enums.PopupPosition;
import com.mitebex.mobile1.common.widget.xpopup.interfaces.SimpleCallback;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.ui.dialog.CompetetionDropDownDialog;

import java.util.ArrayList;
import java.util.List;

public class PlayerExtHeaderLayout extends RelativeLayout {

    private TextView matchTypeText;
    private TextView typeNameText;
    private ImageView typeIcon;

    private BasePopupView popupView;
    private CompetetionDropDownDialog dropDownDialog;
    private PlayerExtHeaderLayout.OnSelectListener selectListener;

    /**
     * Position within the current drop-down list. It is also passed to the dialog so the popup
     * opens scrolled to that entry.
     */
    private int selectedIndex = 0;
    private boolean sortByMatch = true;
    /**
     * Competition entries used when sortByMatch is false. While it is null or empty, refreshView
     * leaves the name text alone and showDropDown does not open.
     */
    private List<String> dataList;

    public PlayerExtHeaderLayout(Context context) {
        super(context);
        initView();
    }

    public PlayerExtHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerExtHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.a_a, this);
        matchTypeText = findViewById(R.id.tv_match_type);
        typeNameText = findViewById(R.id.tv_type_name);
        typeIcon = findViewById(R.id.iv_type_icon);

        findViewById(R.id.ll_match_type).setOnClickListener(this::onTypeClick);
        findViewById(R.id.fl_drop_down).setOnClickListener(this::onDropDownClick);

        refreshView();
    }

    /**
     * The listener is asked with the mode that would result, position -1 and empty content. The
     * mode only flips, and the view only refreshes, when the listener returns true or when no
     * listener is set.
     */
    private void onTypeClick(View v) {
        boolean intercept = true;
        if (selectListener != null) {
            intercept = selectListener.onSelect(!sortByMatch, -1, "");
        }

        if (intercept) {
            sortByMatch = !sortByMatch;
            selectedIndex = 0;
            refreshView();
        }
    }

    private void onDropDownClick(View v) {
        showDropDown();
    }

    /**
     * In competition mode this returns the caller's list itself. In match mode it builds a new
     * five-entry list on every call.
     */
    private List<String> getDroDownData() {
        if (!sortByMatch) {
            return dataList;
        }

        List<String> data = new ArrayList<>();
        data.add("近 10 场");
        data.add("近 20 场");
        data.add("近 30 场");
        data.add("近 40 场");
        data.add("近 50 场");
        return data;
    }

    /**
     * Called from the popup's selection callback. It updates the index and the text directly
     * without calling refreshView, then notifies the listener with the current mode. The
     * listener's return value is ignored on this path.
     */
    private void onItemSelected(int pos, String content) {
        selectedIndex = pos;
        typeNameText.setText(content);
        if (selectListener != null) {
            selectListener.onSelect(sortByMatch, pos, content);
        }
    }

    /**
     * Nothing opens while the current mode has no entries. If an earlier popup is still showing,
     * it is dismissed and no new popup is built. Otherwise a new dialog is built with the current
     * list and selectedIndex.
     */
    private void showDropDown() {
        if (getDroDownData() == null || getDroDownData().isEmpty()) {
            return;
        }

        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
            return;
        }

        dropDownDialog = new CompetetionDropDownDialog(getContext());
        dropDownDialog.setDataAndScroll(getDroDownData(), selectedIndex);
        dropDownDialog.setOnSelectListener((pos, content) -> onItemSelected(pos, content));
        // The popup is anchored below typeNameText, offset by the dp_5 dimension, and has no
        // shadow background.
        popupView = new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(typeNameText)
                .watchView(typeNameText)
                .offsetY(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5))
                .popupPosition(PopupPosition.Bottom)
                .setPopupCallback(new SimpleCallback() {
                    // The icon's selected state is set in onShow() and cleared in onDismiss.
                    @Override
                    public void onShow() {
                        typeIcon.setSelected(true);
                    }

                    @Override
                    public void onDismiss() {
                        typeIcon.setSelected(false);
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .asCustom(dropDownDialog);
        popupView.show();
    }

    /**
     * The name text is only replaced when selectedIndex lies inside the current list; otherwise
     * the previous text stays. For example, index 3 against a two-entry competition list keeps the
     * old name.
     */
    public void refreshView() {
        matchTypeText.setText(sortByMatch ? "按场次" : "按赛事");
        List<String> data = getDroDownData();
        if (data != null && data.size() > selectedIndex) {
            typeNameText.setText(data.get(selectedIndex));
        }
    }

    public void setDataList(List<String> data) {
        this.dataList = data;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }


    /**
     * The boolean result only matters for the mode toggle, where false keeps the current mode and
     * selection.
     */
    public interface OnSelectListener {

        /**
         * @param band 按赛事或者按场次
         * @param pos 选中位置
         * @param content 选中的内容
         * @return 是否切换
         */
        boolean onSelect(boolean band, int pos, String content);
    }
}
