/*
 * Null-tolerant wrapper over a SharedPreferences that subclasses set. Writes use commit, which
 * blocks until stored; clearAll reports false when no store is set or the commit fails.
 */
package com.mitebex.mobile1.config.api;

import android.content.SharedPreferences;

public class SharedPUtil {

    protected SharedPreferences preferences;
    protected String currentName = "";

    public boolean clearAll() {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            return editor.commit();
        }
        return false;
    }

    /**
     * A missing key and an unset store both give "".
     */
    public String getString(String key) {
        if (preferences != null) {
            return preferences.getString(key, "");
        }
        return "";
    }


    public void putString(String key, String value) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }


}
