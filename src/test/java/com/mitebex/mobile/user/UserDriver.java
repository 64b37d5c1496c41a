package com.mitebex.mobile.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;


import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.PersonalHomepageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The way a user reaches the me tab: the splash, the agreement, the main screen, the "我的" tab. */
final class UserDriver {

    private UserDriver() {
    }

    static final String USER = "{\"uid\":10086,\"nickName\":\"球迷小王\",\"mobile\":\"13812345678\",\"areaNo\":\"86\",\"token\":\"tok-1\"}";

    /** A session kept from an earlier sign-in (LoginTest covers signing in); the server knows the same user. */
    static void signIn(StandInServer server) {
        server.put("usercenter/app/user/getUserInfo", USER);
        server.put("usercenter/app/user/getUserInfoByUid", USER);
        LoginManager.setUserInfo(new Gson().fromJson(USER, UserInfo.class));
    }

    /** The WeChat app is on the phone (its sign-in and pay requests are handed on; it answers when a test says so). */
    static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Lets a user's pace pass between two taps (the app drops taps closer than 500 ms, by wall clock). */
    static void pause() {
        AppDriver.runUntil(() -> false, 600);
    }

    /** Taps the list row that shows this text (the row itself carries the click). */
    static boolean clickRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        android.view.View v = AppDriver.findByText(list, text);
        while (v != null && v.getParent() != list) {
            v = (android.view.View) v.getParent();
        }
        return v != null && v.performClick();
    }

    static MineFragment openMeTab(FdtyMainActivity main) {
        assertTrue(AppDriver.clickText(main.findViewById(com.mitebex.mobile.R.id.tab_selector), "我的"));
        MineFragment[] me = new MineFragment[1];
        assertTrue("me tab shown", AppDriver.runUntil(() -> {
            Fragment f = AppDriver.visibleFragment(main);
            if (f instanceof MineFragment) {
                me[0] = (MineFragment) f;
            }
            return me[0] != null;
        }, 20_000));
        return me[0];
    }

    /** Opens the signed-in user's own homepage (球迷小王) from the 我的 tab, as the user does. */
    static PersonalHomepageActivity openMyHomepage() {
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = openMeTab(main);
        TextView name = me.getView().findViewById(com.mitebex.mobile.R.id.tvUsername);
        assertTrue(AppDriver.runUntil(() -> "球迷小王".contentEquals(name.getText()), 10_000));
        pause();
        assertTrue(name.performClick());
        return Robolectric.buildActivity(PersonalHomepageActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
    }
}
