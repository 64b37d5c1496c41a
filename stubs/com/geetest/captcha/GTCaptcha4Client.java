// Stand-in for com.geetest.captcha.GTCaptcha4Client (closed captcha SDK, not served): the client
// that shows a captcha in a WebView and reports the user's answer. The stand-in shows nothing and
// reports, on the main thread, that the user passed: a result JSON with lot_number,
// captcha_output, pass_token and gen_time, made fresh for each verification (the app sends it to
// its own server, which does the real check).
package com.geetest.captcha;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GTCaptcha4Client {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mCaptchaId;
    private OnSuccessListener mOnSuccessListener;
    private OnFailureListener mOnFailureListener;
    private boolean mDestroyed;

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    /**
     * Whether a captcha can be shown here (first) and, if not, why (second).
     */
    public static Pair<Boolean, String> isSupportWebView(Context context) {
        return new Pair<>(true, "");
    }

    public GTCaptcha4Client init(String captchaId) {
        mCaptchaId = captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        mOnSuccessListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        mOnFailureListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        mMainHandler.post(() -> {
            if (mDestroyed) {
                return;
            }
            try {
                JSONObject result = new JSONObject();
                result.put("lot_number", UUID.randomUUID().toString().replace("-", ""));
                result.put("captcha_output", UUID.randomUUID().toString().replace("-", ""));
                result.put("pass_token", UUID.randomUUID().toString().replace("-", ""));
                result.put("gen_time", String.valueOf(System.currentTimeMillis() / 1000));
                if (mOnSuccessListener != null) {
                    mOnSuccessListener.onSuccess(true, result.toString());
                }
            } catch (JSONException e) {
                if (mOnFailureListener != null) {
                    mOnFailureListener.onFailure(String.valueOf(e.getMessage()));
                }
            }
        });
        return this;
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        mDestroyed = true;
        mMainHandler.removeCallbacksAndMessages(null);
    }

    public interface OnSuccessListener {
        /**
         * @param success whether the user's answer passed
         * @param result  the answer's data, JSON
         */
        void onSuccess(boolean success, String result);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }
}
