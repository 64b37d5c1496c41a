/*
 * Fetches an ARouter provider by route path, typed for the caller.
 */
package com.mitebex.mobile1.baselib.provider;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteProviderManager {

    /**
     * Returns null for a null or empty path or a failed navigation; the cast is unchecked, so a
     * wrong type fails at the caller's assignment.
     */
    public static <T extends IProvider> T getProvider(Class<T> provideClass, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        T provide = null;
        try {
            provide = (T) ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return provide;
    }

}
