/*
 * Shows a list of LuckyBox items in a four-column grid inside a dialog pinned to the bottom of the
 * screen, full width and with no dimming. The list and the item click listener can be set before
 * the dialog is first created. Until onCreate builds the adapter they are held in fields, and
 * after that each call goes straight to the adapter. updateCountdown lets the caller refresh one
 * cell's countdown text in place.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyBox;
import com.mitebex.mobile1.baselib.utils.DateUtil;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.main.R;

import java.util.ArrayList;
import java.util.List;

public class LuckyBoxDialog extends Dialog {

    private RecyclerView recyclerView;
    private LuckyBoxAdapter adapter;
    private Context context;
    private BaseQuickAdapter.OnItemClickListener itemClickListener;
    /**
     * Holds the list only until the adapter exists; setBoxes writes here while adapter is null.
     */
    private List<LuckyBox> boxes;

    public LuckyBoxDialog(@NonNull Activity context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_share_item_info);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);

        // A null list becomes an empty one, so the adapter always receives a list.
        if (boxes == null) boxes = new ArrayList<>();
        adapter = new LuckyBoxAdapter(boxes);
        if (itemClickListener != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * On the first call adapter is still null, so setBoxes stores the list, and show() then runs
     * onCreate, which wraps the list in the adapter. Later calls replace the adapter's data
     * instead.
     */
    public void showBoxes(List<LuckyBox> boxes) {
        setBoxes(boxes);
        show();
    }

    public void updateCountdown(int position) {
        try {
            if (adapter != null) {
                // Only the tv_box view of the given row is touched, and nothing changes when no
                // view comes back for that position. Any exception, such as a position outside the
                // data, is printed and ignored.
                View itemView = adapter.getViewByPosition(recyclerView, position, R.id.tv_box);
                if (itemView != null) {
                    TextView mTvBox = (TextView) itemView;
                    LuckyBox item = adapter.getData().get(position);
                    String mTime = DateUtil.formatDate(StringParser.toLong(item.getOpenTime()), "mm:ss");
                    mTvBox.setText(mTime);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setBoxes(List<LuckyBox> boxes) {
        try {
            if (boxes == null) boxes = new ArrayList<>();
            if (adapter == null) {
                this.boxes = boxes;
            } else {
                adapter.setNewData(boxes);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_s);

        // Window setup and initRecyclerView share one try block. An exception during setup
        // therefore also leaves the adapter uncreated, and setBoxes keeps storing into the field.
        try {
            setCanceledOnTouchOutside(true);
            Window window = this.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.dimAmount = 0;
            window.setAttributes(wl);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);

            initRecyclerView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The listener is stored for initRecyclerView and, if the adapter already exists, applied to
     * it at once, so it takes effect whether it is set before or after the dialog is shown.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (adapter != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }
    }
}
