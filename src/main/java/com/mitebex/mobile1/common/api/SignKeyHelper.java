/*
 * Lazily created singleton holding the signing and instant-messaging settings received with the
 * sign key. Each setter updates the in-memory field and persists it to SharedPreferences. Each
 * getter checks memory first, then storage, and most then fall back to a built-in value. Those
 * fallbacks are returned without being saved, except the juggle domain list, which keeps its
 * fallback in memory.
 */
package com.mitebex.mobile1.common.api;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SignKeyHelper {

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static SignKeyHelper getInstance() {
        if (instance == null) {
            synchronized (SignKeyHelper.class) {
                if (instance == null) {
                    instance = new SignKeyHelper();
                }
            }
        }
        return instance;
    }

    private static volatile SignKeyHelper instance;

    private SignKeyData signKeyData = null;

    private String signKeyAppId = null;

    private int imType = 0;

    private String juggleAppId = null;

    private List<String> juggleDomains = new ArrayList<>();

    public List<String> getJuggleDomains() {
        try {
            // Order from the stored set is not preserved, because the domains were saved as a
            // HashSet.
            if (juggleDomains.isEmpty()) {
                Set<String> jugDmn = SpUtil.getStringSet("SIGN_JUGGLE_DOMAIN", new HashSet<String>());
                juggleDomains.addAll(jugDmn);
            }

            // The fallback is added to the live list, so it stays cached until setJuggleDomains
            // replaces the list.
            if (juggleDomains.isEmpty()) {
                if (DebugUtils.isRelease()) {
                    // 正式版
                    juggleDomains.add("wss://socket.example");
                } else {
                    // 测试版
                    juggleDomains.add("wss://socket.example");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the internal list itself, so a caller that modifies it changes the helper's
        // state without persisting the change.
        return juggleDomains;
    }

    public String getJuggleAppId() {
        try {
            if (TextUtils.isEmpty(juggleAppId)) {
                juggleAppId = SpUtil.getString("SIGN_JUGGLE_APPID", "");
            }

            // The environment fallback is returned without caching, so storage is read again on
            // every call while nothing is saved.
            if (TextUtils.isEmpty(juggleAppId)) {
                if (DebugUtils.isRelease()) {
                    return "YOUR_JUGGLE_APP_ID_RELEASE";
                } else if (DebugUtils.isBeta()) {
                    return "YOUR_JUGGLE_APP_ID_BETA";
                }else if(DebugUtils.isTest()) {
                    return "YOUR_JUGGLE_APP_ID_TEST";
                }else {
                    return "YOUR_JUGGLE_APP_ID_TEST";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return juggleAppId;
    }

    public SignKeyData getSignKeyData() {
        try {
            // If loading yields null, the field stays null and storage is read again on the next
            // call; there is no fallback object.
            if (signKeyData == null) {
                signKeyData = JsonUtil.fromJson(SpUtil.getString("SIGN_KEY", ""), SignKeyData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signKeyData;
    }

    public String getSignKeyAppId() {
        try {
            if (TextUtils.isEmpty(signKeyAppId)) {
                signKeyAppId = SpUtil.getString("SIGN_KEY_APPID", "");
            }

            // Falls back to the app's package name, again without caching it.
            if (TextUtils.isEmpty(signKeyAppId)) {
                return AppUtils.getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signKeyAppId;
    }

    public void setImType(int imType) {
        this.imType = imType;
        SpUtil.putInt("SIGN_IM_TYPE", imType);
    }

    public void setJuggleAppId(String juggleAppId) {
        try {
            this.juggleAppId = juggleAppId;
            SpUtil.putString("SIGN_JUGGLE_APPID", juggleAppId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSignKeyData(SignKeyData signKeyData) {
        try {
            this.signKeyData = signKeyData;
            SpUtil.putString("SIGN_KEY", JsonUtil.toJson(signKeyData));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setSignKeyAppId(String signKeyAppId) {
        try {
            this.signKeyAppId = signKeyAppId;
            SpUtil.putString("SIGN_KEY_APPID", signKeyAppId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setJuggleDomains(List<String> juggleDomains) {
        // A null list is ignored and the current domains are kept.
        if (juggleDomains == null) {
            return;
        }
        try {
            // Keeps the caller's list by reference. The persisted copy is a set, so duplicates
            // collapse and order is lost on reload.
            this.juggleDomains = juggleDomains;
            SpUtil.putStringSet("SIGN_JUGGLE_DOMAIN", new HashSet<>(juggleDomains));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
