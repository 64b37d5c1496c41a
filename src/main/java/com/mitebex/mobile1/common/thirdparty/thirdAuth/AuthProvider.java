/*
 * Wraps the platform-specific IAuth that AuthFactory picks from the platform code, and forwards
 * every call to it. When the factory has no implementation for the code, the delegate stays null:
 * handleIntent and login do nothing, and getPlatform returns -1.
 */
package com.mitebex.mobile1.common.thirdparty.thirdAuth;

import android.app.Activity;
import android.content.Intent;

import com.mitebex.mobile1.common.thirdparty.thirdAuth.platform.AuthFactory;
import com.mitebex.mobile1.common.thirdparty.thirdAuth.platform.IAuth;

public class AuthProvider implements IAuth {

    private AuthProvider() {

    }

    private IAuth delegate;

    @Override
    public void handleIntent(Intent intent) {
        if (delegate != null) {
            delegate.handleIntent(intent);
        }
    }

    @Override
    public void login() {
        if (delegate != null) {
            delegate.login();
        }
    }

    @Override
    public int getPlatform() {
        if (delegate != null) {
            return delegate.getPlatform();
        }
        return -1;
    }

    public AuthProvider(Activity activity, int platform, AuthListener listener) {
        this.delegate = AuthFactory.create(activity, platform, listener);
    }
}
