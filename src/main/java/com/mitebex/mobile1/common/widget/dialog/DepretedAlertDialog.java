/*
 * Shows a centred, full-width notice that neither the back key nor outside taps can close. Its
 * cancel view forwards taps to a caller-supplied click listener and does not dismiss by itself, so
 * that listener has to. The feature text view is bound in onCreate, and setFeatureText can change
 * it after that.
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

public class DepretedAlertDialog extends Dialog {
    private TextView cancelView;
    private View.OnClickListener cancelListener;
    private TextView upgradeFeatureView;

    public DepretedAlertDialog(@NonNull Activity activity) {
        super(activity, R.style.common_dialog);
    }

    private void initViews() {
        cancelView = findViewById(R.id.tv_cancel);
        upgradeFeatureView = findViewById(R.id.tv_beta_upgrade_feature);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set before or after showing. With
                // none set, the tap does nothing.
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
    }

    /**
     * Takes effect only after onCreate has bound the view. Earlier calls, and calls with null or
     * empty text, are ignored and leave the layout's text.
     */
    public void setFeatureText(String featureText) {
        if (upgradeFeatureView != null && !TextUtils.isEmpty(featureText)) {
            upgradeFeatureView.setText(featureText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deprecated_alert);
        try {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);

            initViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the listener that the cancel view calls.
     */
    public void setSureOrCancelListener(View.OnClickListener onCancelListener) {
        this.cancelListener = onCancelListener;
    }
}
