/*
 * Bottom sheet dialog that lists MaterialBuy rows in a RecyclerView. showData stores the list and
 * price type, then shows the dialog. The first show runs onCreate, which sets the window to full
 * width at the bottom and calls initViews to build the adapter from those stored fields. Later
 * calls push new data straight into the existing adapter.
 */
package com.mitebex.mobile1.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialBuy;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialDetailPayDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialDetailPayDetailDialog extends Dialog {

    private MaterialDetailPayDetailAdapter adapter;
    /**
     * Starts empty, so a show without showData still gives the adapter a list.
     */
    protected List<MaterialBuy> buys = new ArrayList<>();
    /**
     * The price type the adapter starts with unless showData replaces it.
     */
    private String priceType = "1";
    private Context context;

    public MaterialDetailPayDetailDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_material_pay_detail);

        // Any exception in window setup or initViews is printed and swallowed. In that case the
        // adapter stays null, and later showData calls only store their arguments.
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initViews() {
        // The close button only dismisses; the list and adapter are kept for the next show.
        findViewById(R.id.iv_Cancel).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (buys == null) {
            buys = new ArrayList<>();
        }

        adapter = new MaterialDetailPayDetailAdapter(buys);
        adapter.setPriceType(priceType);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null list is ignored and the dialog is not shown. Before the first show the adapter is
     * still null, so the list and priceType reach it only through buys and priceType in
     * initViews.
     */
    public void showData(List<MaterialBuy> buys, String priceType) {
        if (buys == null) {
            return;
        }
        this.buys = buys;
        this.priceType = priceType;

        if (adapter != null) {
            adapter.setPriceType(priceType);
            adapter.setNewData(this.buys);
            adapter.notifyDataSetChanged();
        }

        show();

    }
}
