/*
 * Maps a platform code to its login implementation: 9 builds HWAuth and 7 builds WechatAuth. Any
 * other code returns null, which AuthProvider tolerates.
 */
package com.mitebex.mobile1.common.thirdparty.thirdAuth.platform;

import android.app.Activity;

import com.mitebex.mobile1.common.thirdparty.thirdAuth.AuthListener;

public class AuthFactory {
    public static IAuth create(Activity activity, int plarform, AuthListener listener) {
        if (9 == plarform) {
            return new HWAuth(activity, listener);
        }

        if (7 == plarform) {
            return new WechatAuth(activity, listener);
        }

        return null;
    }
}
