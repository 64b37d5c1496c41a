/*
 * A bottom-anchored, full-width dialog with a four-column grid of five share entries and a cancel
 * button. onCreate sets up the window and calls initViews. initViews builds the grid items and
 * adapter, then binds listeners. Tapping an entry shows a toast picked by that entry's id. Cancel
 * dismisses the dialog.
 */
package com.mitebex.mobile1.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.adapter.InfoShareAdapter;
import com.mitebex.mobile1.information.ui.home.bean.InfoShareBean;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoShareDialog extends Dialog {
    /**
     * Null until onCreate assigns it, so initViews and the click handlers depend on onCreate
     * having run first.
     */
    private Context context;
    private TextView cancelText;
    private InfoShareAdapter shareAdapter;

    public InfoShareDialog(Context context) {
        super(context);
    }

    /**
     * Needs shareAdapter and cancelText already assigned, which is why initViews calls this last.
     */
    private void bindListeners() {
        shareAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        cancelText.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Builds entries with ids 1 to 5 in order; in the four-column grid this fills one full row
     * plus one entry on a second row.
     */
    private List<InfoShareBean> createShareItems() {
        List<InfoShareBean> items = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            InfoShareBean bean = new InfoShareBean();
            bean.setId(i);
            items.add(bean);
        }
        return items;
    }

    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.rv_share_item_info);
        cancelText = findViewById(R.id.tv_cancel_info_share);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        List<InfoShareBean> items = createShareItems();
        shareAdapter = new InfoShareAdapter(items);
        recyclerView.setAdapter(shareAdapter);

        bindListeners();
    }

    /**
     * Acts only on clicks whose view id is ll_share_root_view, and only when the adapter item is
     * an InfoShareBean.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.ll_share_root_view) {
            Object item = adapter.getItem(position);
            if (item instanceof InfoShareBean) {
                InfoShareBean shareBean = (InfoShareBean) item;
                int shareId = shareBean.getId();
                switch (shareId) {
                    case 1:
                        ToastUtils.showWithDuration(context, AppUtils.getString(R.string.info_share_toast_id_one), Toast.LENGTH_SHORT);
                        break;
                    case 2:
                        ToastUtils.showWithDuration(context, AppUtils.getString(R.string.info_share_toast_id_two), Toast.LENGTH_SHORT);
                        break;
                    case 3:
                        ToastUtils.showWithDuration(context, AppUtils.getString(R.string.info_share_toast_id_three), Toast.LENGTH_SHORT);
                        break;
                    case 4:
                        ToastUtils.showWithDuration(context, AppUtils.getString(R.string.info_share_toast_id_four), Toast.LENGTH_SHORT);
                        break;
                    // Id 5 and any id outside 1 to 4 share the same fallback toast.
                    case 5:
                    default:
                        ToastUtils.showWithDuration(context, AppUtils.getString(R.string.info_share_toast_other), Toast.LENGTH_SHORT);
                        break;
                }
            }
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_info_share);
        // Must be set before initViews, because the grid layout manager and the toasts use this
        // field.
        context = getContext();
        // Any exception during window setup or view binding is printed and swallowed, which can
        // leave the dialog shown with its views only partly set up.
        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.dialog_bottom);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
