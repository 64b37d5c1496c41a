/*
 * Tests AccountSettingActivity, which openSettings always reaches through the me tab's gear after
 * waiting for the nickname 球迷小王 to show. One test signs out through the confirmation dialog and
 * expects the me tab to return to 登录/注册 and the logout request to be sent. Another checks for
 * updates against a server answer of version 0.0.1. A third checks the title bar, that the six
 * switch labels are all set and distinct, and that two rows pass their own text as the web page
 * title. The last test, on a 320 by 470 dp screen, drags the rows until the last one fits under
 * the bar and then taps it.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.newWeb.BaseScrollWebFragment;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.AccountSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import server.StandInServer;

/** The settings page from the me tab's gear; signing out there. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    /**
     * The next intent is read from the fragment's own activity, so this works for whichever
     * activity hosts the me tab.
     */
    private AccountSettingActivity openSettings(MineFragment me) {
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(me.getView()).contains("球迷小王"), 10_000));
        assertTrue(me.getView().findViewById(R.id.iv_setting).performClick());
        Intent next = AppDriver.nextStarted(me.getActivity(), 5_000);
        assertNotNull(next);
        assertEquals(AccountSettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AccountSettingActivity.class, next).setup().get();
    }

    @Test
    public void signingOutInSettingsTellsTheServerAndTurnsTheMeTabBackToLogin() {
        UserDriver.signIn(server);
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        AccountSettingActivity settings = openSettings(me);

        // The returned view must be the exit row itself, which the id check confirms.
        View exit = AppDriver.tapText(settings.getWindow().getDecorView(), "退出登录");
        assertNotNull(exit);
        assertEquals(R.id.tv_user_exit_login, exit.getId());
        // The row must be at least 24 dp tall, which is 48 px at density 2.
        assertTrue(exit.getHeight() >= 24 * exit.getResources().getDisplayMetrics().density);
        // The tap must open a confirmation dialog before anything is signed out.
        Dialog confirm = AppDriver.latestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确定退出登录吗？"));
        assertEquals("确定", ((TextView) confirm.findViewById(R.id.tvSure)).getText().toString());
        assertTrue(confirm.findViewById(R.id.tvSure).performClick());

        // Sign-out and finishing are checked right after the click, while the me tab's text and
        // the logout request are polled because they may arrive later.
        assertFalse(LoginManager.isLoggedIn());
        assertTrue(settings.isFinishing());
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(me.getView()).contains("登录/注册"), 10_000));
        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("usercenter/app/user/appLoginOut"), 10_000));
    }

    @Test
    public void checkingForUpdatesWhenUpToDateSaysSo() {
        UserDriver.signIn(server);
        server.put("support/app/update/check", "{\"version\":\"0.0.1\"}");
        AccountSettingActivity settings = openSettings(UserDriver.openMeTab(AppDriver.startToMain()));

        assertTrue(settings.findViewById(R.id.stv_check_updata).performClick());
        assertTrue(AppDriver.runUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    @Test
    public void theTitleBarIsOnTopAndEachSwitchAndRowSaysWhatItIs() {
        UserDriver.signIn(server);
        AccountSettingActivity settings = openSettings(UserDriver.openMeTab(AppDriver.startToMain()));

        assertEquals(AppDriver.top(settings.findViewById(android.R.id.content)),
                AppDriver.top(settings.findViewById(R.id.commonTitleBar)));
        // A set drops duplicates: six distinct, non-empty labels give size 6, while two rows
        // sharing a label would give 5.
        Set<String> labels = new HashSet<>();
        for (int id : new int[]{R.id.stvDartStyle, R.id.stvIsAutoPlayInWifi, R.id.cb_setting_skin,
                R.id.cb_setting_float_play, R.id.cbTouchSound, R.id.cbTouchShock}) {
            labels.add(((TextView) settings.findViewById(id)).getText().toString());
        }
        assertFalse(labels.contains(""));
        assertEquals(6, labels.size());
        // Each row's word is the title of the page it opens; a second tap within the rows' 500 ms
        // guard is dropped, so it is tapped again until the page starts.
        for (int id : new int[]{R.id.stv_personal_info, R.id.stv_third_info}) {
            TextView row = settings.findViewById(id);
            Intent[] page = new Intent[1];
            // A true performClick alone does not end the loop; it goes on until an activity start
            // is recorded, and the assignment keeps that intent for the title check.
            assertTrue(AppDriver.runUntil(() -> row.performClick()
                    && (page[0] = shadowOf(settings).getNextStartedActivity()) != null, 5_000));
            // The web title extra must equal the row's own text.
            assertEquals(row.getText().toString(), page[0].getStringExtra(BaseScrollWebFragment.KEY_WEB_TITLE));
        }
    }

    /** On a small phone the rows scroll under the bar: a finger drags up to the last row and taps it. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onASmallPhoneTheRowsScrollUnderTheBarToTheLastRow() {
        UserDriver.signIn(server);
        AccountSettingActivity settings = openSettings(UserDriver.openMeTab(AppDriver.startToMain()));
        View content = settings.findViewById(android.R.id.content);
        View bar = settings.findViewById(R.id.commonTitleBar);
        TextView last = settings.findViewById(R.id.stv_third_info);

        // At most five drags, stopping once the last row's bottom lies inside the content. If five
        // are not enough, the checks below fail with the positions in at.
        for (int i = 0; i < 5 && AppDriver.bottom(last) > AppDriver.bottom(content); i++) {
            AppDriver.dragUp(settings);
        }
        // The positions are gathered into one message so that any failing check shows the whole
        // layout.
        String at = "bar " + AppDriver.top(bar) + ".." + AppDriver.bottom(bar) + ", last row " + AppDriver.top(last)
                + ".." + AppDriver.bottom(last) + ", page to " + AppDriver.bottom(content);
        assertEquals(at, AppDriver.top(content), AppDriver.top(bar));
        assertTrue(at, last.getHeight() >= 24 * last.getResources().getDisplayMetrics().density);
        assertTrue(at, AppDriver.top(last) >= AppDriver.bottom(bar));
        assertTrue(at, AppDriver.bottom(last) <= AppDriver.bottom(content));

        // a finger's tap on the row's middle opens its page (tapped again while the gear's 500 ms guard lasts)
        Intent[] page = new Intent[1];
        // The result of runUntil is not asserted; if no intent was caught, the assertNotNull below
        // reports it.
        AppDriver.runUntil(() -> {
            AppDriver.fingerTap(settings, last);
            return (page[0] = shadowOf(settings).getNextStartedActivity()) != null;
        }, 5_000);
        assertNotNull(page[0]);
        assertEquals("第三方信息共享清单", page[0].getStringExtra(BaseScrollWebFragment.KEY_WEB_TITLE));
    }
}
