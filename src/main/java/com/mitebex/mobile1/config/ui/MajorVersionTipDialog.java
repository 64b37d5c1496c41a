/*
 * Shows a centered, full-width tip dialog with a background image scaled to the screen width and a
 * confirm button that fades in. It passes confirm and close taps to an optional
 * SureOrCancelListener. onCreate must set the content view before initViews runs, because
 * initViews looks up its views with findViewById. Back presses and outside taps are both disabled,
 * so only the listener can react to the two buttons.
 */
package com.mitebex.mobile1.config.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.ScreenUtils;

/**
 * 介绍：大版本更新提示
 */
public class MajorVersionTipDialog extends Dialog {
    /**
     * May be null: taps are then ignored. It is read at click time, so it can be set before or
     * after the dialog is shown.
     */
    private SureOrCancelListener listener;

    public MajorVersionTipDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }


    private void initViews() {
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_sure = findViewById(R.id.tv_sure);
        // The alpha runs from 0 to 1 over 1000 ms and plays once, because no repeat is set.
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        tv_sure.startAnimation(animation);
        ImageView iv_bg = findViewById(R.id.iv_bg);
        int width = ScreenUtils.getScreenWidth(getContext());
        // Keeps a 750:866 width-to-height ratio using integer division. For example, a width of
        // 1080 gives 1080 * 866 / 750 = 1247.
        int height = width * 866 / 750;
        ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        iv_bg.setLayoutParams(layoutParams);
        ImgLoadUtil.loadResourceImage(getContext(), R.drawable.q_3b, iv_bg);
        tv_sure.setOnClickListener(this::onSureClicked);
        iv_close.setOnClickListener(this::onCancelClicked);
    }


    private void onSureClicked(View v) {
        if (listener != null) {
            listener.sure();
        }
    }

    /**
     * Neither click handler dismisses the dialog, so the listener has to close it.
     */
    private void onCancelClicked(View v) {
        if (listener != null) {
            listener.cancel();
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_m);
        try {
            // Together with setCancelable(false) below, this means neither an outside tap nor the
            // back key closes the dialog.
            this.setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            setCancelable(false);
            // Applies the gravity and width that were changed on the copy returned by
            // getAttributes.
            window.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
