/*
 * Keeps the signed-in user as a static cached UserInfo backed by preferences. setUserInfo caches
 * the bean, stores it as JSON under one key and copies selected fields to separate keys.
 * getUserInfo restores the cache lazily from that JSON, and logout clears the cache and every key.
 * Being logged in depends only on whether a user can be loaded; loginFlag is an unrelated
 * in-memory flag. The token goes through SpUserUtils, and the other fields go through SpUtil,
 * where an empty or null value removes the key.
 */
package com.mitebex.mobile1.common.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.data.UserAnchor;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.UserWealth;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.AndroidSpUtils;
import com.mitebex.mobile1.common.utils.SpUserUtils;
import com.mitebex.mobile1.common.utils.SpUtil;

public class LoginManager {

    /**
     * Not persisted and not changed by setUserInfo or logout; only its own accessors read or write
     * it.
     */
    private static boolean loginFlag = false;

    public static boolean isLoginFlag() {
        return loginFlag;
    }

    public static void setLoginFlag(boolean loginFlag) {
        LoginManager.loginFlag = loginFlag;
    }

    /**
     * Null until setUserInfo runs or getUserInfo loads it from preferences; logout sets it back to
     * null.
     */
    private static UserInfo currentUser;

    @Nullable
    public static UserInfo getUserInfo() {
        if (currentUser == null) {
            // Preferences are read only while the cache is empty. An empty string or a JSON parse
            // failure leaves it null, so the next call tries again.
            String json =  AndroidSpUtils.getString("SP_COMMON_USER_INFO", "");
            try {
                if (!TextUtils.isEmpty(json)){
                    currentUser = new Gson().fromJson(json, UserInfo.class);
                 }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentUser;
    }

    public static void setUserInfo(UserInfo bean) {
        // A null bean is ignored, so this cannot clear the session; logout does that.
        if (bean == null) return;
        LoginManager.currentUser = bean;
        AndroidSpUtils.putString("SP_COMMON_USER_INFO", new Gson().toJson(bean));
        SpUtil.putLong("SP_COMMON_USER_ID", bean.getUid());
        SpUtil.putString("SP_COMMON_USERNAME", bean.getUserName());
        // Optional fields are written only when non-empty, so a value stored earlier survives a
        // new bean that lacks it.
        if (!TextUtils.isEmpty(bean.getToken())) {
            setToken(bean.getToken());
        }
        if (!TextUtils.isEmpty(bean.getTk())) {
            SpUtil.putString("SP_COMMON_TK", bean.getTk());
        }
        if (!TextUtils.isEmpty(bean.getInviteUrl())) {
            SpUtil.putString("SP_COMMON_INVITE_URL", bean.getInviteUrl());
        }
        if (!TextUtils.isEmpty(bean.getImg())) {
            SpUtil.putString("SP_COMMON_AVATAR_URL", bean.getImg());
        }
        if (!TextUtils.isEmpty(bean.getAreaNo())) {
            SpUtil.putString("SP_COMMON_AREA_CODE", bean.getAreaNo());
        }
        if (!TextUtils.isEmpty(bean.getMobile())) {
            SpUtil.putString("SP_COMMON_PHONE_NUM", bean.getMobile());
        }
    }

    public static void logout() {
        // Also removes keys that setUserInfo never writes (wealth, anchor, the recharge flag), and
        // empties the SpUserUtils token as well as the SP_COMMON_TOKEN key.
        currentUser = null;
        AndroidSpUtils.remove("SP_COMMON_USER_INFO");
        SpUtil.remove("SP_COMMON_USER_ID");
        SpUtil.remove("SP_COMMON_USERNAME");
        SpUtil.remove("SP_COMMON_TOKEN");
        SpUtil.remove("SP_COMMON_TK");
        SpUtil.remove("SP_COMMON_INVITE_URL");
        SpUtil.remove("SP_COMMON_AVATAR_URL");
        SpUtil.remove("SP_COMMON_USER_WEALTH");
        SpUtil.remove("SP_COMMON_AREA_CODE");
        SpUtil.remove("SP_COMMON_PHONE_NUM");
        SpUtil.remove("SP_COMMON_USER_ANCHOR");
        SpUtil.remove("SP_ShowRecharge");
        SpUserUtils.getInstance().setToken("");
    }

    public static boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    public static boolean isNewUser() {
        // The second getUserInfo call returns the cache filled by the first.
        return getUserInfo() != null
                && 1 == getUserInfo().getIsNewUser();
    }

    public static long getUid2() {
        // Reads only the in-memory cache, so it returns 0 before getUserInfo or setUserInfo has
        // run, even when a user is stored.
        return currentUser != null && currentUser.getUid() != null ? currentUser.getUid() : 0;
    }

    public static String getUserIdOrDefault() {
        String userId = getUserInfo() != null ? ("" + getUserInfo().getUid()) : null;
        // Falls back to the device ID when no user can be loaded.
        return TextUtils.isEmpty(userId) ? AppUtils.getDeviceId() : userId;
    }

    public static String getToken() {
        // Returns "" when no user is loaded, even if SpUserUtils still holds a token.
        return isLoggedIn() ? SpUserUtils.getInstance().getToken() : "";
    }

    public static void setToken(String newToken) {
        // The value is passed on whether empty or not, unlike setTk and the other setters, which
        // remove the key on empty input.
        if (TextUtils.isEmpty(newToken))
            SpUserUtils.getInstance().setToken(newToken);
        else
            SpUserUtils.getInstance().setToken(newToken);

    }

    public static String getTk() {
        return SpUtil.getString("SP_COMMON_TK");
    }

    public static void setTk(String tk) {
        if (TextUtils.isEmpty(tk)) {
            SpUtil.remove("SP_COMMON_TK");
        } else {
            SpUtil.putString("SP_COMMON_TK", tk);
        }
    }

    public static String getPhoneNum() {
        return SpUtil.getString("SP_COMMON_PHONE_NUM");
    }

    public static void setPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            SpUtil.remove("SP_COMMON_PHONE_NUM");
        } else {
            SpUtil.putString("SP_COMMON_PHONE_NUM", phoneNum);
        }
    }

    public static String getAreaCode() {
        String areaCode = SpUtil.getString("SP_COMMON_AREA_CODE");
        if (TextUtils.isEmpty(areaCode)) {
            // Defaults to "86" when nothing is stored.
            areaCode = "86";
        }
        return areaCode;
    }

    public static String getInviteUrl() {
        return SpUtil.getString("SP_COMMON_INVITE_URL");
    }

    public static void setInviteUrl(String inviteUrl) {
        if (TextUtils.isEmpty(inviteUrl)) {
            SpUtil.remove("SP_COMMON_INVITE_URL");
        } else {
            SpUtil.putString("SP_COMMON_INVITE_URL", inviteUrl);
        }
    }

    public static UserWealth getUserWealth() {
        return SpUtil.getObject("SP_COMMON_USER_WEALTH", UserWealth.class);
    }

    public static void setUserWealth(UserWealth userWealth) {
        // Null removes the stored object instead of writing it.
        if (userWealth == null) {
            SpUtil.remove("SP_COMMON_USER_WEALTH");
        } else {
            SpUtil.putObject("SP_COMMON_USER_WEALTH", userWealth);
        }
    }

    public static UserAnchor getUserAnchor() {
        return SpUtil.getObject("SP_COMMON_USER_ANCHOR", UserAnchor.class);
    }

    public static void setUserAnchor(UserAnchor userAnchor) {
        if (userAnchor == null) {
            SpUtil.remove("SP_COMMON_USER_ANCHOR");
        } else {
            SpUtil.putObject("SP_COMMON_USER_ANCHOR", userAnchor);
        }
    }
}
