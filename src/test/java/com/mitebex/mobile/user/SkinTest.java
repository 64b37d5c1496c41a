/*
 * Drives the skin choice through the app: the me tab, the settings page, then the skin manager,
 * against a test server whose skin list has a pack-less default entry, a day pack and a night
 * pack. The list is put on the server before the app starts. The test then checks four things in
 * turn: the night entry is left out of the list, the default is selected at first, tapping red
 * selects it and requests its pack, and after that the manager holds no skin info, which the test
 * takes as the old skin coming back.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.AccountSettingActivity;
import com.mitebex.mobile1.user.ui.account.activity.SkinManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** Choosing a skin in settings; day skins are listed and a pack that can't load leaves the old skin. */
@RunWith(RobolectricTestRunner.class)
public class SkinTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Logging out first clears the static sign-in state, so a later test in the same JVM does
        // not start signed in.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void theSkinListShowsDaySkinsAndABrokenPackKeepsTheDefaultSkin() {
        // The app.baseUrl system property can override the base. Pack paths must point at this
        // server so that the pack download shows up in server.requests().
        String base = System.getProperty("app.baseUrl", "http://127.0.0.1:18080/");
        // The blue entry carries no path, while both red entries do; only the second name ends in
        // _night.
        server.put("app/skin/list", "[{\"name\":\"blue\",\"showName\":\"高贵-典雅蓝\"},"
                + "{\"name\":\"red\",\"showName\":\"热情-中国红\",\"path\":\"" + base + "skins/red.skin\"},"
                + "{\"name\":\"red_night\",\"showName\":\"热情-中国红黑夜\",\"path\":\"" + base + "skins/red_night.skin\"}]");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        assertTrue(me.getView().findViewById(R.id.iv_setting).performClick());
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class,
                AppDriver.nextStarted(main, 5_000)).setup().get();

        assertTrue(settings.findViewById(R.id.set_choose_skin).performClick());
        Intent next = AppDriver.nextStarted(settings, 5_000);
        assertNotNull(next);
        assertEquals(SkinManagerActivity.class.getName(), next.getComponent().getClassName());
        SkinManagerActivity skins = Robolectric.buildActivity(SkinManagerActivity.class, next).setup().get();
        RecyclerView list = skins.findViewById(R.id.rvSkinManager);
        // The list fills asynchronously after the server's answer, so this polls for up to 10 s
        // instead of reading it once.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(list).contains("热情-中国红"), 10_000));
        // The substring checked appears only in the night entry's showName, so its absence shows
        // that the night entry was filtered out.
        assertTrue(!AppDriver.texts(list).contains("黑夜"));
        assertTrue(AppDriver.findByText(list, "高贵-典雅蓝").isSelected());

        assertTrue(UserDriver.clickRow(list, "热情-中国红"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(list, "热情-中国红").isSelected(), 5_000));
        // Shows that the selection led to a request for red's pack at the path given in the list.
        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("skins/red.skin"), 10_000));
        // A null getSkinInfo() is what the test accepts as the default skin kept after the pack
        // could not be loaded.
        assertTrue("a pack that fails to load gives the old skin back",
                AppDriver.runUntil(() -> SkinUpdateManager.getInstance().getSkinInfo() == null, 10_000));
    }
}
