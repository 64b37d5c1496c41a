/*
 * Keeps its own copy of the barrage cards and lists them as rows in a PopupWindow above an anchor
 * view. The popup is created on the first show. rebuild recreates the rows from items after data
 * changes, selection and removal, and does nothing until that first show. Selection always goes
 * through select, which records selectedId, recolours the rows and calls onBarrageSelect.
 * getNextId and removeItem let the caller move to another card once one is used up.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.data.match.LivePackData;
import com.mitebex.mobile1.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕卡选择浮层：在弹幕按钮上方列出背包里的弹幕卡（名称 x 数量），点选即回调 onBarrageSelect；
 * 每次弹出时先回调 onViewClick（输入面板据此切回文字输入）。
 */
public class LiveBarragePopProvider {

    public interface OnItemSelectListener {
        void onViewClick(View anchor);

        void onBarrageSelect(LivePackData data);
    }

    private final Activity activity;
    private final OnItemSelectListener listener;
    /**
     * setData clears this list and copies into it, so later changes to the caller's list do not
     * show here.
     */
    private final List<LivePackData> items = new ArrayList<>();
    private PopupWindow popupWindow;
    private LinearLayout content;
    /**
     * Changed only by select, and removeItem leaves it as is. If the selected card is removed, no
     * row is highlighted.
     */
    private String selectedId;

    public LiveBarragePopProvider(Activity activity, OnItemSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setData(List<LivePackData> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Before the first show this is a no-op, because the rows are built when the popup opens.
        rebuild();
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void show(View anchor) {
        // A finishing activity or a missing anchor means no popup and no onViewClick callback.
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        if (listener != null) {
            listener.onViewClick(anchor);
        }
        // Created once and reused. The transparent background together with outside-touchable lets
        // a tap outside dismiss it.
        if (popupWindow == null) {
            content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            int pad = DisplayUtil.dpToPx(8f);
            content.setPadding(pad, pad, pad, pad);
            content.setBackgroundColor(Color.WHITE);
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
        }
        rebuild();
        // MeasureSpec.UNSPECIFIED is 0, so passing it directly is the same as an unspecified spec
        // of size 0. This gets the content's natural height before it is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A drop-down starts at the anchor's bottom, and shifting it up by the anchor's height
        // plus the content's height puts the popup's bottom on the anchor's top. For example, an
        // anchor of 40px and content of 200px give an offset of -240.
        popupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 选中 articleId 对应的弹幕卡并回调；找不到时不做事。
     */
    public void select(String articleId) {
        LivePackData data = find(articleId);
        if (data == null) {
            return;
        }
        // Row clicks reach here and then dismiss the popup, so selecting by click also closes it.
        selectedId = articleId;
        rebuild();
        if (listener != null) {
            listener.onBarrageSelect(data);
        }
    }

    /**
     * 用完一张后接着用的卡：articleId 还在时取它后面一张（到末尾回到第一张），已移除时取第一张；没有卡时返回 ""。
     */
    public String getNextId(String articleId) {
        if (items.isEmpty()) {
            return "";
        }
        int index = indexOf(articleId);
        if (index < 0) {
            return items.get(0).getArticleId();
        }
        if (items.size() == 1) {
            return items.get(0).getArticleId();
        }
        // For example, with items [a, b, c], getNextId("c") finds index 2, and (2 + 1) % 3 = 0
        // returns a.
        return items.get((index + 1) % items.size()).getArticleId();
    }

    public void removeItem(String articleId) {
        // An unknown id changes nothing and skips the rebuild.
        int index = indexOf(articleId);
        if (index >= 0) {
            items.remove(index);
            rebuild();
        }
    }

    private LivePackData find(String articleId) {
        int index = indexOf(articleId);
        return index < 0 ? null : items.get(index);
    }

    private int indexOf(String articleId) {
        for (int i = 0; i < items.size(); i++) {
            // TextUtils.equals accepts null on either side, so a null id matches a card whose
            // articleId is null.
            if (TextUtils.equals(items.get(i).getArticleId(), articleId)) {
                return i;
            }
        }
        return -1;
    }

    private void rebuild() {
        if (content == null) {
            return;
        }
        content.removeAllViews();
        int pad = DisplayUtil.dpToPx(6f);
        for (LivePackData data : items) {
            TextView row = new TextView(activity);
            row.setPadding(pad, pad, pad, pad);
            // The count is appended only when it is non-empty. For example, name "A" with count
            // "3" shows "A x3".
            row.setText(data.getName() + (TextUtils.isEmpty(data.getCount()) ? "" : " x" + data.getCount()));
            row.setSelected(TextUtils.equals(data.getArticleId(), selectedId));
            // Orange for the selected card, dark grey for the others.
            row.setTextColor(row.isSelected() ? 0xFFFF8A00 : 0xFF333333);
            // Each row's listener captures its own card and then closes the popup.
            row.setOnClickListener(v -> {
                select(data.getArticleId());
                dismiss();
            });
            content.addView(row);
        }
    }
}
