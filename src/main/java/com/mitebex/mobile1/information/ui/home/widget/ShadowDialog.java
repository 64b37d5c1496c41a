/*
 * A bottom-anchored, full-width overlay dialog showing a hint text and image. The constructor
 * picks gallery or default mode and reads the margin sizes. onCreate sets up the window and then
 * initViews. initViews binds the texts, images and margins. Tapping the outer root view dismisses
 * it, and touching outside also cancels it.
 */
package com.mitebex.mobile1.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;

public class ShadowDialog extends Dialog {
    public Context context;
    public TextView lastText;
    private ImageView galleryImage;
    private View rootLayout;
    private int leftMargin;
    private int bottomMargin;
    private int gravityValue;
    private boolean isGalleryMode;


    public ShadowDialog(@NonNull Context context, int x, int y, int gravity, boolean isGallery) {
        super(context, R.style.common_dialog);
        this.context = context;
        // Margins come from the dp_83 and dp_14 dimension resources and are applied to the inner
        // layout in initViews.
        leftMargin = (int) AppUtils.getDimension(R.dimen.dp_83);
        bottomMargin = (int) AppUtils.getDimension(R.dimen.dp_14);
        gravityValue = gravity;
        isGalleryMode = isGallery;
    }

    private void initViews() {
        // Any failure here is printed and swallowed, leaving the dialog shown with whatever was
        // already bound.
        try {
            rootLayout = findViewById(R.id.layout_root);
            View rlRootView = findViewById(R.id.rl_out_root_view);
            rlRootView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            lastText = findViewById(R.id.tv_last);
            galleryImage = findViewById(R.id.iv_gallery);
            // Gallery mode and default mode each pick their own hint string and icon.
            if (isGalleryMode) {
                lastText.setText(context.getResources().getString(R.string.shadow_gallery_mode_text));
                galleryImage.setImageResource(R.drawable.icon_shadow_gallery_mode);
            } else {
                lastText.setText(context.getResources().getString(R.string.shadow_default_text));
                galleryImage.setImageResource(R.drawable.icon_shadow_default);
            }

            ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
            // This cast needs layout_root's parent to be a RelativeLayout. Otherwise it throws,
            // and the catch skips the margin step.
            RelativeLayout.LayoutParams layoutParamsRl = (RelativeLayout.LayoutParams) layoutParams;
            layoutParamsRl.leftMargin = leftMargin;
            layoutParamsRl.bottomMargin = bottomMargin;
            rootLayout.setLayoutParams(layoutParamsRl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shadow);
        try {
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            // Without a window, the method returns early and initViews never runs.
            if (window == null) return;
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
