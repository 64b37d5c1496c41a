/*
 * Shows the result popup after grabbing a packet. `showResult` (re)shows the dialog, starts a
 * 3-second auto-dismiss and marks the content and tip views as selected for a win or unselected
 * for a loss, with matching text. The view fields are only assigned in `onCreate`, which the first
 * `show()` triggers. `updateLayout` posts a resize of the parent to a centered 375dp square,
 * scaled to 0.7 in compact mode and 1.0 otherwise.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.main.R;

/**
 * 抢红包结果弹窗
 */
public class LuckyPkgResultDialog extends Dialog {

    private TextView tip1View;
    private TextView tip2View;
    private ViewGroup contentLayout;
    private ViewGroup parentLayout;
    private boolean compact;
    /**
     * Bound to the looper of the thread that constructs the dialog, which is where `dismissTask`
     * later runs.
     */
    private Handler handler = new Handler();
    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // The check lets the timer fire harmlessly when the dialog has already been closed by
            // hand.
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public LuckyPkgResultDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    private void initViews() {
        // 关闭按钮
        ImageView closeView = findViewById(R.id.iv_close);

        contentLayout = findViewById(R.id.layout_content);
        parentLayout = findViewById(R.id.layout_parent);
        tip1View = findViewById(R.id.tv_tip1);
        tip2View = findViewById(R.id.tv_tip2);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 紧凑模式
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
        // When the dialog is hidden, the new mode is applied on the next `showResult`, which
        // always calls `updateLayout`.
        if (isShowing()) {
            updateLayout();
        }
    }

    public void showResult(boolean gained, String gainMount) {
        // A visible dialog is dismissed and shown again, so each result restarts the dialog.
        if (isShowing()) {
            dismiss();
        }

        // `show()` must come first: on the first call it runs `onCreate`, which assigns
        // `contentLayout` and the tip views used below.
        show();
        // Removing the pending task keeps only one timer. A second result arriving 2 s after the
        // first stays for a full 3 s instead of closing after 1 s.
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, 3 * 1000);
        updateLayout();

        // The selected flag stands for "gained". It is set on all three views so they carry the
        // win or loss state together.
        contentLayout.setSelected(gained);
        tip1View.setSelected(gained);
        tip2View.setSelected(gained);
        if (gained) {
            tip2View.setText("领到" + DefaultV.orEmpty(gainMount) + "球钻");
        } else {
            tip2View.setText("下次一定有好运!");
        }
    }

    public void updateLayout() {
        View mParentView = parentLayout;
        if (mParentView != null) {
            // The resize is posted to the parent's queue so it runs after the layout that `show()`
            // queued. `compact` is read when the runnable runs, not when it is posted.
            mParentView.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();

                    if ( layoutParams != null) {
                        int width;
                        int height;
                        width = (int) AppUtils.getDimension(R.dimen.dp_375);
                        height = (int) AppUtils.getDimension(R.dimen.dp_375);
                        layoutParams.width = width;
                        layoutParams.height = height;
                        layoutParams.gravity = Gravity.CENTER;
                        parentLayout.setLayoutParams(layoutParams);

                        // The scale shrinks how the 375dp box is drawn, not its layout size: in
                        // compact mode it appears at 70% around the view's pivot.
                        float scale = compact ? 0.7f : 1.0f;
                        parentLayout.setScaleY(scale);
                        parentLayout.setScaleX(scale);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `initViews` must run after this line, because `findViewById` only finds views once the
        // content is set.
        setContentView(R.layout.y_l);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams mLayoutParams = window.getAttributes();
            mLayoutParams.gravity = Gravity.CENTER;
            window.setAttributes(mLayoutParams);

        }
        setCancelable(true);
        initViews();
    }
}
