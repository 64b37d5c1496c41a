/*
 * A singleton that holds the login token, cached in memory and saved through SpUtil.
 */
package com.mitebex.mobile1.common.utils;

/**
 * 当前登录用户的令牌（内存里一份，SpUtil 里存一份以便重启后恢复）。
 */
public class SpUserUtils {

    private static final String KEY_TOKEN = "SP_USER_TOKEN";

    private static final SpUserUtils INSTANCE = new SpUserUtils();

    /**
     * null means the token has not been loaded yet. After a load or a set it holds at least "", so
     * storage is read at most once.
     */
    private String token;

    private SpUserUtils() {
    }

    public static SpUserUtils getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        if (token == null) {
            token = SpUtil.getString(KEY_TOKEN, "");
        }
        return token;
    }

    public void setToken(String token) {
        // null is stored as "", so the cache never goes back to the unloaded state.
        this.token = token == null ? "" : token;
        SpUtil.putString(KEY_TOKEN, this.token);
    }
}
