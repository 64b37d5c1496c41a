/*
 * Extends the info dialog with one flag that decides whether the divider line and the cancel
 * button are shown. The flag is set at construction and applied once, in onCreate, after the
 * parent's own setup.
 */
package com.mitebex.mobile1.material.view.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.information.ui.home.widget.ComInfoDialog;

public class MaterialToastDialog extends ComInfoDialog {
    /**
     * Defaults to false, so the two-argument constructor hides both views.
     */
    private boolean extraVisible;

    public MaterialToastDialog(@NonNull Context context, String tip) {
        super(context, tip);
    }

    /**
     * 全参数
     *
     * @param context
     * @param tip            提示文本
     * @param extraVisible   线+取消按钮是否可见
     */
    public MaterialToastDialog(@NonNull Context context, String tip, boolean extraVisible) {
        // The field is assigned after the parent constructor has finished, which still works
        // because it is read only in onCreate.
        this(context, tip);
        this.extraVisible = extraVisible;
    }

    private void updateExtraViews() {
        if (extraVisible) {
            lineView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the visibility set here wins over the parent's.
        // Changing the flag after creation has no effect.
        updateExtraViews();
    }
}
