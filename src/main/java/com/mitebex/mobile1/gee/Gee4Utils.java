/*
 * Runs a captcha check and reports the result to a GeeListener in two stages. A successful client
 * result is parsed into GeeValidateCheckV4 and checked by the server through GeeApi.verifyGee.
 * listener.onSuccess fires only when the server accepts it. Client failures, rejected answers and
 * server errors go to onFailed. Callers should forward onConfigurationChanged and call destroy
 * when finished. destroy also clears the listener, so callbacks that arrive later are ignored.
 */
package com.mitebex.mobile1.gee;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.geetest.captcha.GTCaptcha4Client;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.player.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Gee4Utils {
    /**
     * Must be a LifecycleOwner, because the server step casts it to one.
     */
    private Context context;
    private GeeApi geeApi = new GeeApi();
    /**
     * At most one client is kept. Each verify() destroys the previous one and replaces it.
     */
    private GTCaptcha4Client captchaClient;
    private GeeListener listener;

    public Gee4Utils(Context context, GeeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 对用户进行验证
     */
    public void verify() {
        Pair<Boolean, String> pair = GTCaptcha4Client.isSupportWebView(context);
        // Returns early only when WebView is unsupported and a message is available. If it is
        // unsupported with an empty message, verification still goes ahead.
        if (!pair.first && !TextUtils.isEmpty(pair.second)) {
            ToastUtils.show(pair.second);
            return;
        }
        WebView mWebView = new WebView(context);
        // resumeTimers acts on the timers of all WebViews in the process, so a temporary instance
        // is enough before it is destroyed.
        mWebView.resumeTimers();
        mWebView.destroy();
        if (captchaClient != null) {
            captchaClient.destroy();
        }
        captchaClient = CaptchaUtils.INSTANCE.createClient(context)
                .addOnSuccessListener(new GTCaptcha4Client.OnSuccessListener() {
                    @Override
                    public void onSuccess(boolean success, String result) {
                        Log.e("Gee4Utils", "onSuccess: " + result + ", status: " + success);
                        // A false status reports onFailed(-1, ...) without contacting the server.
                        if (success) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                GeeValidateCheckV4 checkV4 = new GeeValidateCheckV4();
                                // Copies the snake_case result keys into the setters. A missing
                                // key throws JSONException, which skips the server call.
                                checkV4.setLotNumber(jsonObject.getString("lot_number"));
                                checkV4.setCaptchaOutput(jsonObject.getString("captcha_output"));
                                checkV4.setPassToken(jsonObject.getString("pass_token"));
                                checkV4.setGenTime(jsonObject.getString("gen_time"));
                                // The cast throws ClassCastException unless the context is a
                                // LifecycleOwner, and the callback is tied to that owner's
                                // lifecycle.
                                geeApi.verifyGee(checkV4, new LifecycleCallback<String>((LifecycleOwner) context) {
                                    @Override
                                    public void onFailed(int code, String msg) {
                                        if (listener != null) {
                                            listener.onFailed(code, msg);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(String data) {
                                        Log.e("Gee4Utils", "onSuccess: " + result + ", status: " + success);
                                        if (listener != null) {
                                            listener.onSuccess();
                                        }

                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailed(-1, "用户答案验证错误");
                            }
                        }
                    }
                })
                .addOnFailureListener(new GTCaptcha4Client.OnFailureListener() {
                    @Override
                    public void onFailure(String err) {
                        Log.e("Gee4Utils", "onFailure:" + err + ", " + (Looper.getMainLooper() == Looper.myLooper()));
                        if (listener != null) {
                            // Uses the same code, -1, as a rejected answer, so callers can tell
                            // the two apart only by the message.
                            listener.onFailed(-1, err);
                        }
                    }
                })
                .verifyWithCaptcha();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (captchaClient != null) {
            captchaClient.configurationChanged(newConfig);
        }
    }

    public void destroy() {
        if (captchaClient != null) {
            captchaClient.destroy();
        }
        // Dropping the listener makes any callback still in flight a no-op, because each one
        // checks for null first.
        listener = null;
    }

    public interface GeeListener {
        void onSuccess();

        void onFailed(int code, String msg);
    }
}
