/*
 * Opens the login/register screen through ARouter, with request code 3000 for the result.
 */
package com.mitebex.mobile1.main.liveroom.activity;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

public class LiveDetailsHelper {

    public static void startLogin(Activity activity) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity, 3000);
    }
}
