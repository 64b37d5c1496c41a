/*
 * Login implementation that AuthFactory builds for platform code 9. It keeps the activity and
 * listener from its constructor and reports 9 from getPlatform, matching that factory code.
 */
package com.mitebex.mobile1.common.thirdparty.thirdAuth.platform;

import android.app.Activity;
import android.content.Intent;

import com.mitebex.mobile1.common.thirdparty.thirdAuth.AuthListener;

public class HWAuth implements IAuth {

    private Activity activity;

    private AuthListener listener;

    public HWAuth(Activity activity, AuthListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void login() {

    }

    @Override
    public int getPlatform() {
        return 9;
    }
}
