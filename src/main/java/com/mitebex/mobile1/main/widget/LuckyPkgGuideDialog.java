/*
 * A white vertical panel with the guide text and an OK text that dismisses it, laid out in code
 * and styled by common_dialog.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.main.R;

/**
 * 红包玩法说明，点“我知道了”关闭。
 */
public class LuckyPkgGuideDialog extends Dialog {

    public LuckyPkgGuideDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        // Converts 16dp to pixels by screen density. At density 3 this is 48px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView guideView = new TextView(context);
        guideView.setText(R.string.main_lucky_pkg_guide);
        root.addView(guideView);
        TextView okView = new TextView(context);
        okView.setText(R.string.main_lucky_pkg_guide_ok);
        // No bottom padding on the OK text, so the root's bottom padding is the only gap under it.
        okView.setPadding(pad, pad, pad, 0);
        okView.setOnClickListener(v -> dismiss());
        root.addView(okView);
        setContentView(root);
    }
}
