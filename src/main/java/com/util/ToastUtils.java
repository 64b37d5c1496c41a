/*
 * Shows centered toasts built from a custom layout. showToast and showToastRes use the Application
 * stored by init and route through showCustomToast, so init must run before either is called.
 */
package com.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mitebex.mobile1.baselib.R;

public class ToastUtils {
    /**
     * Null until init runs. Before that, showToastRes throws a NullPointerException at getString,
     * while showToast with a non-empty message ends in the catch below.
     */
    private static Application app;

    /**
     * 由 Application 在启动时交给本类
     */
    public static void init(Application application) {
        app = application;
    }

    public static void showToastRes(int res) {
        showToast(app.getString(res));
    }

    public static void showCustomToast(Context context, String msg, int Length) {
        try {
            // A null or empty message shows nothing.
            if (!TextUtils.isEmpty(msg)) {
                // The text starts empty because setView below replaces the default view.
                Toast toast = Toast.makeText(context.getApplicationContext(), "", Length);
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.custom_toast, null);
                TextView text = (TextView) view.findViewById(R.id.toast_text);
                // getDimension returns pixels as a float, and the cast truncates it, so 27.5
                // becomes 27.
                int dp10 = (int) context.getApplicationContext().getResources().getDimension(R.dimen.dp_10);
                text.setPadding(dp10, dp10, dp10, dp10);
                text.setText(msg);
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(String msg) {
        showCustomToast(app, msg, Toast.LENGTH_SHORT);
    }
}
