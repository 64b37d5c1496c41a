// Stand-in for com.player.util.ToastUtils (private helper, not served): shows short toasts with
// the application context, from any thread.
package com.player.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    private static Application app;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        app = application;
    }

    /**
     * 短时间显示文字；空文字不显示
     */
    public static void show(CharSequence text) {
        if (app == null || TextUtils.isEmpty(text)) {
            return;
        }
        showWithDuration(app, text, Toast.LENGTH_SHORT);
    }

    /**
     * 短时间显示字符串资源
     */
    public static void show(int resId) {
        if (app == null) {
            return;
        }
        show(app.getString(resId));
    }

    public static void showWithDuration(Context context, CharSequence text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        runOnMain(() -> Toast.makeText(appContext, text, duration).show());
    }

    /**
     * 用自定义布局显示文字：文字放进布局里的第一个 TextView
     */
    public static void showCustomToast(Context context, CharSequence text, int layoutId, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        runOnMain(() -> {
            View view = LayoutInflater.from(appContext).inflate(layoutId, null);
            TextView textView = findTextView(view);
            if (textView != null) {
                textView.setText(text);
            }
            Toast toast = new Toast(appContext);
            toast.setDuration(duration);
            toast.setView(view);
            toast.show();
        });
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
