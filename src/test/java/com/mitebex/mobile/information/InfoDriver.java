package com.mitebex.mobile.information;


import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile1.information.HomeInformationFragment;
import com.mitebex.mobile1.information.ui.community.view.CollectionActivity;
import com.mitebex.mobile1.information.ui.personal.view.community.PersonalPostCollectionFragment;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The way in for this part's tests: through the splash and its agreement to the main screen. */
public final class InfoDriver {

    private InfoDriver() {
    }

    static FdtyMainActivity openMain() {
        routerOnThisApp();
        return AppDriver.startToMain();
    }

    /** A signed-in user: kept on the device, and the server answers the same user when the start refreshes it. */
    static void signIn(StandInServer server, long uid, String nickName) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        user.setToken("token-" + uid);
        LoginManager.setUserInfo(user);
        server.put("usercenter/app/user/getUserInfo",
                "{\"uid\":" + uid + ",\"nickName\":\"" + nickName + "\",\"token\":\"token-" + uid + "\"}");
    }

    /** Signs the user out again, so later tests in the same JVM start signed out (the user is kept in a static). */
    static void signOut() {
        LoginManager.logout();
    }

    /**
     * The menu config keeps the menus the server listed in a static cache that outlives the test;
     * this empties it so later tests in the same JVM see their own server's menus.
     */
    public static void forgetMenuConfig() {
        try {
            java.lang.reflect.Field cache = Class.forName("com.mitebex.mobile1.config.api.MenuConfigHelper")
                    .getDeclaredField("menuCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ARouter initialises once per JVM and keeps the Application of the first test; a page opened
     * without an activity (navigation() with no context) goes through that one, whose started
     * activities a later test can't see. This points it at the current test's Application.
     */
    static void routerOnThisApp() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The way to the collected posts: the server's menu config drops the data library, so the news
     * tab opens on its "社区" label, whose collect button opens the collections on the posts tab.
     */
    static CollectionActivity openCollectedPosts(StandInServer server) {
        server.put("support/v2/support/menu/list",
                "{\"isViewPicture\":\"1\",\"list\":[{\"id\":\"indexToggleTwo\",\"isView\":\"0\"}]}");
        server.put("score/lable/list/letter", "[{\"lableName\":\"社区\",\"url\":\"http://127.0.0.1/h5/community\"}]");
        FdtyMainActivity main = openMain();
        if (!tap(main.findViewById(R.id.tab_selector), "数据")
                || !AppDriver.runUntil(() -> AppDriver.visibleFragment(main) instanceof HomeInformationFragment, 10_000)) {
            throw new AssertionError("no news tab");
        }
        View collect = AppDriver.visibleFragment(main).getView().findViewById(R.id.rl_right_collect);
        collect.performClick();
        Intent next = AppDriver.nextStarted(main, 5_000);
        if (next == null || !CollectionActivity.class.getName().equals(next.getComponent().getClassName())
                || next.getIntExtra("INDEXT", -1) != 1) {
            throw new AssertionError("the collect button opens no collected posts: " + next);
        }
        return Robolectric.buildActivity(CollectionActivity.class, next).setup().get();
    }

    /** The list of the collected posts tab. */
    static RecyclerView collectedPostsList(CollectionActivity collections) {
        for (Fragment f : collections.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalPostCollectionFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no collected posts tab");
    }

    /** Where a view ends in its window. */
    static int bottomInWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1] + v.getHeight();
    }

    /** Clicks the view showing this text, or the nearest parent that takes clicks. */
    static boolean tap(View root, String text) {
        return AppDriver.tapText(root, text) != null;
    }
}
