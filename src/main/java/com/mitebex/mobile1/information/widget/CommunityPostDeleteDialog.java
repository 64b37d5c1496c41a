/*
 * A centered, full-width modal dialog that lets the user pick one option from a list and confirm
 * or cancel it. onCreate inflates the layout, sizes the window and then calls initViews, which
 * builds the adapter with its day-suffix mode off and wires the clicks. Tapping a row stores its
 * index, enables confirm and marks the row. Both buttons pass that index to the
 * SureOrCancelListener set through setListener, and the dialog does not dismiss itself.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.SelectData;

import java.util.List;

public class CommunityPostDeleteDialog extends Dialog {

    private Context context;

    private List<SelectData> selectDataList;
    private CommunitySelectDialogAdapter adapter;

    private TextView titleView;
    private TextView cancelView;
    private TextView sureView;

    private RecyclerView recyclerView;

    private SureOrCancelListener listener;

    /**
     * Stays 0 until a row is tapped, so a cancel tap before any choice reports index 0.
     */
    private int selectedPosition = 0;

    /**
     * Both callbacks receive the index of the chosen row in selectDataList.
     */
    public interface SureOrCancelListener {
        void onCancelClick(int position);
        void onSureClick(int position);
    }

    public CommunityPostDeleteDialog(@NonNull Context context, List<SelectData> selectDataList) {
        super(context, R.style.common_dialog);

        this.context = context;
        this.selectDataList = selectDataList;
    }

    private void initViews() {
        titleView = findViewById(R.id.tvTitle);
        TextPaint tvPaint = titleView.getPaint();
        tvPaint.setFakeBoldText(true);

        cancelView = findViewById(R.id.tvCancel);
        sureView = findViewById(R.id.tvSure);

        recyclerView = findViewById(R.id.rvContent);
        // Passing false makes the adapter show each row's text as it is, with no day suffix.
        adapter = new CommunitySelectDialogAdapter(selectDataList, false);
        recyclerView.setAdapter(adapter);

        // Confirm is disabled until a row is picked, which stops a confirm tap from reporting the
        // default index.
        setSureEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                setSureEnabled(true);

                // The outer field must be qualified because the callback's parameter named adapter
                // hides it.
                CommunityPostDeleteDialog.this.adapter.selectItem(position);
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
        // A disabled button is drawn at half opacity to show that it is disabled.
        sureView.setAlpha(enable ? 1.0f : 0.5f);
    }

    public void setListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community_post_delete);

        // Exceptions from the window setup or initViews are printed and swallowed, so the dialog
        // still opens even if some steps are skipped.
        try {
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
