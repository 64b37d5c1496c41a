/*
 * Shows a full-width dialog at the bottom of the window, with a list of share options and a cancel
 * button. onCreate sets the content and window attributes, then initViews builds the items and
 * attaches a BottomSheetAdapter. Listeners are bound only after that, since binding needs both the
 * adapter and the cancel view. Tapping a row passes its ItemBean to the registered listener, and
 * tapping a row or cancel dismisses the dialog.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.information.R;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetDialog extends Dialog {

    /**
     * 上下文环境
     */
    private Context context;
    private BottomSheetAdapter adapter;
    private TextView cancelView;
    private BottomSheetItemClickListener itemClickListener;

    public BottomSheetDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Can be set before or after the dialog is shown, because the click handler reads the field at
     * click time.
     */
    public void setItemClickListener(BottomSheetItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void bindListeners() {
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> onItemChildClick(baseAdapter, view, position));
        cancelView.setOnClickListener(view -> onCancelClick(view));
    }

    /**
     * The loop runs once, so the list holds a single item with id "0" and its text from string
     * resource y_h.
     */
    public static List<ItemBean> buildItems() {
        List<ItemBean> items = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            ItemBean bean = new ItemBean();
            bean.id = i + "";
            if (i == 0) {
                bean.text = AppUtils.getString(R.string.y_h);
            } else if (i == 1) {
                bean.text = AppUtils.getString(R.string.u_3);
            }
            items.add(bean);
        }
        return items;
    }


    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.rv_share_item_info);
        cancelView = findViewById(R.id.tv_cancel_info_share);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<ItemBean> items = buildItems();
        adapter = new BottomSheetAdapter(items);
        recyclerView.setAdapter(adapter);
        bindListeners();
    }

    /**
     * Dismisses after any child click, whether or not the id matched or a listener is set.
     */
    private void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        if (view.getId() == R.id.ll_share_root_view) {
            Object item = baseAdapter.getItem(position);
            if (item instanceof ItemBean) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick((ItemBean) item);
                }
            }
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_r);
        try {
            //点击外部可取消
            setCanceledOnTouchOutside(true);
            Window window = this.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Bottom gravity with MATCH_PARENT width pins the dialog across the bottom edge; the
            // dialog_bottom style supplies its window animations.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.dialog_bottom);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain holder for one option: an id string and the text shown in its row.
     */
    public static class ItemBean {

        public String id;
        public String text;
    }

    public interface BottomSheetItemClickListener {
        void onItemClick(ItemBean item);
    }
}
