/*
 * A centered, full-width modal dialog that lets the user pick one option from a list and report
 * that choice through ClickListener. onCreate inflates the layout, sizes the window and then calls
 * initViews, which builds the list adapter and wires every click. Tapping a row stores its index
 * in selectedPosition, enables the confirm button and marks that row in the adapter. The cancel,
 * confirm and history taps each pass selectedPosition to the listener set through
 * setClickListener. If no listener is set, these taps do nothing, and the dialog never dismisses
 * itself.
 */
package com.mitebex.mobile1.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.SelectData;

import java.util.List;

public class CommunityPostBlockDialog extends Dialog {

    private Context context;

    private List<SelectData> selectDataList;
    private CommunitySelectDialogAdapter adapter;

    private TextView titleView;
    private TextView cancelView;
    private TextView sureView;
    private ImageView historyView;

    private RecyclerView recyclerView;

    private ClickListener listener;

    /**
     * Starts at 0, so history and cancel report index 0 until a row is tapped.
     */
    private int selectedPosition = 0;

    private String userName;

    /**
     * Every callback receives the index of the chosen row in selectDataList, not a value read from
     * the row.
     */
    public interface ClickListener {
        void onCancelClick(int day);
        void onSureClick(int day);
        void onHistoryClick(int day);
    }

    public CommunityPostBlockDialog(@NonNull Context context, List<SelectData> selectDataList, String userName) {
        super(context, R.style.common_dialog);

        this.context = context;
        this.selectDataList = selectDataList;
        this.userName = userName;
    }

    private void initViews() {
        titleView = findViewById(R.id.tvTitle);
        TextPaint tvPaint = titleView.getPaint();
        tvPaint.setFakeBoldText(true);

        historyView = findViewById(R.id.ivBlockHistory);

        cancelView = findViewById(R.id.tvCancel);
        sureView = findViewById(R.id.tvSure);

        recyclerView = findViewById(R.id.rvContent);
        adapter = new CommunitySelectDialogAdapter(selectDataList, true);
        recyclerView.setAdapter(adapter);

        // The title is a fixed prefix followed by the user name given to the constructor.
        titleView.setText("禁封@" + userName);
        cancelView.setText("暂不封禁");

        // The confirm button stays disabled until a row is tapped, so onSureClick cannot fire
        // before a real choice is made.
        setSureEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                setSureEnabled(true);

                // The qualified name is needed because the callback's own parameter named adapter
                // hides the field.
                CommunityPostBlockDialog.this.adapter.selectItem(position);
            }
        });

        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onHistoryClick(selectedPosition);
                }
            }
        });
        cancelView.setOnClickListener(this::onCancelClick);
        sureView.setOnClickListener(this::onSureClick);
    }

    private void onCancelClick(View v) {
        if(listener != null) {
            listener.onCancelClick(selectedPosition);
        }
    }

    private void onSureClick(View v) {
        if(listener != null) {
            listener.onSureClick(selectedPosition);
        }
    }

    private void setSureEnabled(boolean enable) {
        sureView.setEnabled(enable);
        // A disabled button is drawn at half opacity, since setEnabled alone does not change how
        // it looks.
        sureView.setAlpha(enable ? 1.0f : 0.5f);
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community_post_block);

        // Any exception from the window setup or initViews is printed and swallowed, so the steps
        // after the failing one are skipped but the dialog still opens.
        try {
            // Tapping outside the dialog does not close it; it closes only through the owner's
            // code or the back key.
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
