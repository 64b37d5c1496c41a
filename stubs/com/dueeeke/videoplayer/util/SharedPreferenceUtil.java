// Stand-in for com.dueeeke.videoplayer.util.SharedPreferenceUtil (private player fork, not served):
// the player library's own small store of numbers, over the app's SharedPreferences.
package com.dueeeke.videoplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    private static volatile SharedPreferenceUtil sInstance;
    private final SharedPreferences mPreferences;

    private SharedPreferenceUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("dkplayer", Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferenceUtil(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 0 when nothing is stored under the key.
     */
    public long getLong(String key) {
        return mPreferences.getLong(key, 0L);
    }
}
