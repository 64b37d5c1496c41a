/*
 * Bottom dialog that hosts a MaterialZoneFilterView created elsewhere. On first show, onCreate
 * makes the window full width at the bottom and moves the filter view into layout_container,
 * pinned to its bottom. show then calls the filter view's own show. Without a filter view, show
 * does nothing, so the dialog never appears.
 */
package com.mitebex.mobile1.material.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mitebex.mobile1.baselib.R;

public class MaterialFilterDialog extends Dialog {

    private MaterialZoneFilterView zoneFilterView;

    /**
     * Uses the common_dialog style from the baselib R imported here.
     */
    public MaterialFilterDialog(Activity activity, MaterialZoneFilterView zoneFilterView) {
        this(activity, R.style.common_dialog);

        this.zoneFilterView = zoneFilterView;
    }

    public MaterialFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void init() {

    }

    private void attachZoneFilterView() {
        if (zoneFilterView == null) {
            return;
        }

        ViewGroup layoutContainer = findViewById(R.id.layout_container);
        ViewParent parent = zoneFilterView.getParent();
        // A view can have only one parent, and addView throws if the child already has one. That
        // is why the filter view is first removed from wherever it sits.
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(zoneFilterView);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        layoutContainer.addView(zoneFilterView, params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_material_filter);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        setCancelable(true);

        attachZoneFilterView();
        init();
    }

    @Override
    public void show() {
        if (zoneFilterView == null) {
            return;
        }

        // The dialog is shown before the filter view, so on first show onCreate has already
        // attached it to the container.
        super.show();
        zoneFilterView.show();
    }
}
