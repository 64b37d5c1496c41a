/*
 * Single shared store for menu entries, backed by MMKV. Until switchFile is called its inherited
 * preferences are null, so reads return "" and writes are dropped; switching to the same or an
 * empty name keeps the current file.
 */
package com.mitebex.mobile1.config.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.mmkv.MMKV;

public class NewConfigFile extends SharedPUtil {

    private static final class InstanceHolder {
        static final NewConfigFile instance = new NewConfigFile();
    }

    @NonNull
    public static NewConfigFile getInstance() {
        return NewConfigFile.InstanceHolder.instance;
    }



    public void switchFile(String name) {
        if (TextUtils.isEmpty(name)|| name.equals(currentName)) return;
        preferences = MMKV.mmkvWithID(name, Context.MODE_PRIVATE);
        currentName = name;
        Logan.info("menuConfig", "NewConfigFile=" + name);
    }

    private NewConfigFile() {
    }
}
