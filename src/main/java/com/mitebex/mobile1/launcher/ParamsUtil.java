/*
 * Keeps page arguments under the single key "params" and reads them back with a type check. Both
 * getters return null instead of throwing.
 */
package com.mitebex.mobile1.launcher;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * 页面参数统一以 Serializable 放在键 "params" 下，这里按类型取回。
 */
public class ParamsUtil {

    public static final String KEY_PARAMS = "params";

    /**
     * 从 arguments / extras 取参数；没有或类型不符时返回 null。
     */
    public static <T extends Serializable> T getParams(Bundle bundle, Class<T> clazz) {
        if (bundle == null || clazz == null) {
            return null;
        }
        Serializable value = bundle.getSerializable(KEY_PARAMS);
        // isInstance is false for null, so a missing key and a value of another class both give
        // null rather than a ClassCastException.
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    /**
     * 从 Intent 取参数；Intent 为空、没有参数或类型不符时返回 null。
     */
    public static <T extends Serializable> T parseParamsAndCheck(Intent intent, Class<T> clazz) {
        if (intent == null) {
            return null;
        }
        // Extras can be null when none were put, and getParams handles that case.
        return getParams(intent.getExtras(), clazz);
    }
}
