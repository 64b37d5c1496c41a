// Stand-in for the skin library's preference store (not served): keeps the current skin name and
// loader strategy in SharedPreferences so the skin is restored at the next start.
package com.github.skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.skin.support.SkinCompatManager;

public class SkinPreference {
    private static final String FILE_NAME = "skin_meta_data";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static final String KEY_SKIN_STRATEGY = "skin-strategy";

    private static volatile SkinPreference sInstance;
    private final SharedPreferences mPref;

    private SkinPreference(Context context) {
        mPref = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (SkinPreference.class) {
                if (sInstance == null) {
                    sInstance = new SkinPreference(context);
                }
            }
        }
    }

    /** SkinCompatManager.init 之后才可用 */
    public static SkinPreference getInstance() {
        // Before init, this stub throws; the library's getInstance returns the unset instance,
        // which is null.
        if (sInstance == null) {
            throw new IllegalStateException("SkinCompatManager.init(context) has not been called");
        }
        return sInstance;
    }

    /** 当前皮肤名，默认皮肤为空串 */
    public String getSkinName() {
        return mPref.getString(KEY_SKIN_NAME, "");
    }

    public int getSkinStrategy() {
        return mPref.getInt(KEY_SKIN_STRATEGY, SkinCompatManager.SKIN_LOADER_STRATEGY_NONE);
    }

    public void saveSkin(String skinName, int strategy) {
        mPref.edit()
                .putString(KEY_SKIN_NAME, skinName == null ? "" : skinName)
                .putInt(KEY_SKIN_STRATEGY, strategy)
                .apply();
    }
}
