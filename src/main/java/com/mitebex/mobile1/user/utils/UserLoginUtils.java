/*
 * Drives a resend countdown on a TextView and shows a custom centred toast. Either start method
 * stores the view and resources and queues countdownTask on the main looper, which reposts itself
 * once a second until it reaches zero and restores the button. The view's tag records the state:
 * "1" while counting, "2" once finished, and null after cancelCountdown.
 */
package com.mitebex.mobile1.user.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.user.R;

public class UserLoginUtils {

    private Handler handler = new Handler(Looper.getMainLooper());
    private Resources resources;
    private EditText phoneEdit;
    private long countdownSeconds = 60;
    private TextView countdownView;
    private Toast toast = new Toast(AppUtils.getContext());

    private boolean useBackground = true;

    /**
     * Each tick shows the current count and then decrements it, so starting from 60 the labels run
     * from 60 down to 0 over 61 ticks before resetButton is called; it reads countdownView and
     * resources, so a start method must have run first.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownView.setText(countdownSeconds + "秒后重发");
            countdownView.setEnabled(false);
            if (useBackground) {
                countdownView.setBackgroundResource(R.drawable.h_ob);
            }
            countdownView.setTextColor(resources.getColor(R.color.color_FF999999));
            if (countdownSeconds > 0) {
                handler.postDelayed(this, 1000);
            } else {
                countdownView.setTag("2");
                resetButton();
            }
            countdownSeconds--;
        }
    };

    /**
     * Restores the enabled look and colour; the countdown task calls it with no texts, so the
     * label comes from a string resource.
     */
    private void resetButton(String... texts) {
        countdownView.setEnabled(true);
        countdownView.setTextColor(resources.getColor(R.color.color_67B6FF));
        if (useBackground) {
            countdownView.setBackgroundResource(R.drawable.h_ox);
        }
        if (texts.length > 0 && TextUtils.isEmpty(texts[0])) {
            countdownView.setText(texts[0]);
        } else {
            countdownView.setText(resources.getString(R.string.q_x7));
        }
        countdownSeconds = 60;
    }

    public void cancelCountdown() {
        try {
            countdownView.setTag(null);
            // Removing the pending tick stops the loop, but the view keeps the disabled text and
            // colours from its last tick; if no countdown was started, countdownView is null and
            // the resulting exception is caught and printed.
            handler.removeCallbacks(countdownTask);
            // 下次倒计时从头开始
            countdownSeconds = 60;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the single toast field built with the application context, but inflates a fresh
     * layout on each call and sets its icon and message before showing it.
     */
    public void showToast(LayoutInflater layoutInflater, String message, int iconRes) {
        // A short toast, centred on the screen.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View toastView = layoutInflater.inflate(com.mitebex.mobile1.baselib.R.layout.v_5, null);
        TextView messageView = (TextView) toastView.findViewById(R.id.tvToastStr);
        ((ImageView) toastView.findViewById(R.id.ivToastIcon)).setImageResource(iconRes);
        messageView.setText(message);
        toast.setView(toastView);
        toast.show();
    }

    public void startCountdownWithBackground(TextView textView, EditText editText, Resources resources, boolean useBackground) {
        this.useBackground = useBackground;
        countdownView = textView;
        phoneEdit = editText;
        this.resources = resources;
        textView.setTag("1");
        handler.postDelayed(countdownTask, 0);
    }

    /**
     * Unlike startCountdownWithBackground, this leaves useBackground as it was, true unless an
     * earlier call cleared it; the zero delay queues the first tick on the main thread rather than
     * running it inline.
     */
    public void startCountdown(TextView textView, EditText editText, Resources resources) {
        countdownView = textView;
        phoneEdit = editText;
        this.resources = resources;
        textView.setTag("1");
        handler.postDelayed(countdownTask, 0);
    }

    public static class Companion {
        public static UserLoginUtils create() {
            return new UserLoginUtils();
        }
    }
}
