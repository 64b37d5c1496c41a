/*
 * Runs a resend countdown on a send-code TextView on the main thread. startCountdown stores the
 * view, the phone EditText and the Resources, tags the view "1" and posts countdownTask at once.
 * The task shows the remaining seconds with the button disabled and grey, and reposts itself every
 * second. When the count reaches 0 it tags the view "2", and resetButton re-enables the button
 * only if the phone input has text. stopCountdown removes the pending task and clears the tag.
 */
package com.mitebex.mobile1.information.ui.auth.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.information.R;

public class SpecialAuthUtils {
    private long countdownSeconds = 60;

    private TextView sendCodeView;

    private EditText phoneInput;

    private Resources resources;

    /**
     * The main looper keeps every view update from countdownTask on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            sendCodeView.setText(countdownSeconds +  AppUtils.getString(R.string.countdown_resend_suffix));
            sendCodeView.setEnabled(false);
            sendCodeView.setBackgroundResource(R.drawable.bg_code_button_disabled);
            sendCodeView.setTextColor(resources.getColor(R.color.color_FF999999));
            // Starting from 60, the ticks show 60 down to 0, so the reset comes about 60 seconds
            // after the first tick.
            if (countdownSeconds > 0) {
                // 重复执行任务
                handler.postDelayed(this, 1000);
            } else {
                // 倒计时结束，重置按钮
                sendCodeView.setTag("2");
                resetButton();
                return;
            }
            countdownSeconds--;
        }
    };

    private Toast toast = new Toast(AppUtils.getContext());

    /**
     * 重置倒计时管理类
     * @param types 重置倒计时管理类后 按钮的文案
     */
    private void resetButton(String... types) {
        if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
            sendCodeView.setEnabled(true);
            sendCodeView.setTextColor(resources.getColor(R.color.color_ff6b00));
            sendCodeView.setBackgroundResource(R.drawable.bg_code_button_enabled);
        } else {
            sendCodeView.setEnabled(false);
            sendCodeView.setBackgroundResource(R.drawable.bg_code_button_disabled);
            sendCodeView.setTextColor(resources.getColor(R.color.color_FF999999));
        }

        if (!(types.length > 0 && TextUtils.isEmpty(types[0]))) {
            // With no argument, as countdownTask calls it, the default get-code text is shown.
            sendCodeView.setText(AppUtils.getString(R.string.get_verification_code));
        } else {
            sendCodeView.setText(types[0]);
        }
        // Set back to 60 so the next startCountdown runs a full minute; stopCountdown does not do
        // this, so a stop followed by a start continues from the remaining count.
        countdownSeconds = 60;
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        // Needs startCountdown to have run first, since sendCodeView is null until then.
        sendCodeView.setTag(null);
        handler.removeCallbacks(countdownTask);
    }

    public void startCountdown(TextView sendCodeView, EditText phoneInput, Resources resources) {
        this.sendCodeView = sendCodeView;
        this.phoneInput = phoneInput;
        this.resources = resources;
        sendCodeView.setTag("1");
        handler.postDelayed(countdownTask, 0);
    }

    public static class Companion {
        /**
         * Each call returns a new instance with its own handler and count.
         */
        public static SpecialAuthUtils create() {
            return new SpecialAuthUtils();
        }
    }
}
