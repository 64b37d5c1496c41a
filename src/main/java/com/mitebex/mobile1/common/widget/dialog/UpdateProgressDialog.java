/*
 * Shows update download progress, with a version line, an optional download link, and confirm and
 * cancel buttons whose clicks go to a listener. onCreate makes the dialog non-cancellable and
 * binds the views. The public setters check their views for null, so calls made before onCreate
 * have no effect. setProgress clamps its input and updates both the percentage text and the bar.
 */
package com.mitebex.mobile1.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.update.PkgInfo;

public class UpdateProgressDialog extends Dialog {
    private Activity activity;
    private TextView versionText;
    private TextView cancelButton;
    private TextView confirmButton;
    private SureOrCancelListener listener;
    private PkgInfo pkgInfo;
    private ProgressBar progressBar;
    private TextView progressText;
    private boolean forceUpdate;
    /**
     * Holds both buttons, so setButtonsVisible shows or hides them together.
     */
    private ViewGroup buttonLayout;

    public UpdateProgressDialog(@NonNull Activity context, PkgInfo pkgInfo, boolean forceUpdate) {
        super(context, R.style.common_dialog);
        this.activity = context;
        this.pkgInfo = pkgInfo;
        this.forceUpdate = forceUpdate;
    }

    /**
     * Has no effect before onCreate or when given an empty string.
     */
    public void setConfirmText(String str) {
        if (confirmButton != null && !TextUtils.isEmpty(str)) {
            confirmButton.setText(str);
        }
    }

    /**
     * Hides the whole button row, whereas forceUpdate hides only the cancel button.
     */
    public void setButtonsVisible(boolean visible) {
        if (buttonLayout != null) {
            buttonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        versionText = findViewById(R.id.tv_beta_title);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.tv_progress);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        buttonLayout = findViewById(R.id.layout_button);
        // The link row appears only when an official address is present, and tapping it opens that
        // address through AppUtils.
        if (pkgInfo != null && !TextUtils.isEmpty(pkgInfo.getOfficialUrl())) {
            findViewById(R.id.ll_downurl_click).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_jumplink).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openBrowser(pkgInfo.getOfficialUrl());
                }
            });
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.sure();
                }
            }
        });
        // With forceUpdate set, only the confirm button remains.
        if (forceUpdate) {
            cancelButton.setVisibility(View.GONE);
        }
        if (pkgInfo != null) {
            // Shown exactly as provided, without the "V" prefix that UpdateDialog adds.
            versionText.setText(pkgInfo.getVersion());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_h);
        try {
            // Neither outside touches nor the back key dismiss the dialog while a download is
            // shown.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            Window window = getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clamps the value to 0..100 before showing it. Examples: -5 shows "0%", 150 shows "100%", and
     * 3 shows "3%" while the bar is set to 0.
     */
    public void setProgress(int i) {
        if (i < 0) {
            i = 0;
        }
        if (i > 100) {
            i = 100;
        }
        // The text takes the clamped value before the bar's low-value cutoff applies, so the text
        // and the bar can differ.
        if (progressText != null) {
            progressText.setText(i + "%");
        }
        if (progressBar != null) {
            // Values below 4% are drawn as an empty bar
            if (i < 4) {
                i = 0;
            }
            progressBar.setProgress(i);
        }
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
