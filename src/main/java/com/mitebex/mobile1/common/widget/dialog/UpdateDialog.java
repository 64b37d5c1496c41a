/*
 * Shows a non-cancellable update prompt built from a package info object and passes its two button
 * clicks to a listener. onCreate sets the layout and window, then initViews fills in the version,
 * the notes, an optional title and an optional download link. The buttons do not dismiss the
 * dialog themselves, so the listener decides what happens next. When forceUpdate is set, the
 * cancel button is hidden and only the confirm path remains.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.update.PkgInfo;

public class UpdateDialog extends Dialog {

    private Activity activity;
    private TextView versionText;
    private TextView upgradeFeatureText;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Optional; if none is set, both buttons do nothing.
     */
    private SureOrCancelListener listener;
    private PkgInfo pkgInfo;
    private TextView titleText;
    private TextView killProcessTipsText;
    private boolean forceUpdate;

    /**
     * Only takes effect after onCreate has bound confirmButton, and an empty string keeps the
     * current text.
     */
    public void setSureText(String str) {
        if (confirmButton != null && !TextUtils.isEmpty(str)) {
            confirmButton.setText(str);
        }
    }

    public UpdateDialog(@NonNull Activity context, PkgInfo pkgInfo, boolean forceUpdate) {
        super(context, R.style.common_dialog);
        this.activity = context;
        this.pkgInfo = pkgInfo;
        this.forceUpdate = forceUpdate;
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        versionText = findViewById(R.id.tv_beta_title);
        upgradeFeatureText = findViewById(R.id.tv_beta_upgrade_feature);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        titleText = findViewById(R.id.tv_title);
        killProcessTipsText = findViewById(R.id.tv_kill_process_tips);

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
        if (forceUpdate) {
            cancelButton.setVisibility(View.GONE);
        }
        if (pkgInfo != null) {
            // The version is shown with a "V" prefix.
            versionText.setText("V" + pkgInfo.getVersion());
            upgradeFeatureText.setText(pkgInfo.getMsg());
            // A non-empty title also reveals the kill-process tip; without a title, the layout's
            // title stays and the tip stays hidden.
            if (!TextUtils.isEmpty(pkgInfo.getTitle())) {
                titleText.setText(pkgInfo.getTitle());
                killProcessTipsText.setVisibility(View.VISIBLE);
            }
            // The link row appears only when an official address is given, and tapping it opens
            // that address through AppUtils.
            if (!TextUtils.isEmpty(pkgInfo.getOfficialUrl())) {
                findViewById(R.id.ll_downurl_click).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_jumplink).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openBrowser(pkgInfo.getOfficialUrl());
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_y);
        try {
            // Neither outside touches nor the back key close the dialog, so it stays open until
            // code dismisses it.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            Window window = getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            // Binding is inside the try, so a failure is printed and the dialog still opens.
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
