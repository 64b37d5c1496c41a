/*
 * Simulates a later app start with a server skin already chosen. Setup clears the
 * SkinUpdateManager singleton by reflection, and each test writes the saved skin (and mode) into
 * SpUtil and puts a skin list on the server before starting the main screen. The first case lists
 * a newer path for the same skin name and expects it to be fetched and saved as that skin's
 * package URL. The second case runs with a dark system setting in system mode and expects the
 * skin's _night pack to be fetched while the custom skin is kept.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.skin.SkinModeType;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** A server skin chosen earlier; when the main screen comes up, the server's newer pack of it is fetched. */
@RunWith(RobolectricTestRunner.class)
public class SkinUpdateTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        // each case is a new start of the app: the manager reads the saved skin afresh
        try {
            // Sets the private static field named instance to null, so getInstance() in this test
            // cannot return a manager left over from an earlier test.
            java.lang.reflect.Field instance = SkinUpdateManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If the field is missing or cannot be set, setup fails here instead of running on a
            // stale manager.
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void theMainScreenFetchesTheServersNewerPackOfTheChosenSkin() {
        // This base must match the server's address, or the fetched paths never appear in its
        // request log.
        String base = System.getProperty("app.baseUrl", "http://127.0.0.1:18080/");
        // Chosen in an earlier session (SkinTest covers choosing): the red skin, first pack.
        SpUtil.putString("KEY_CURRENT_SKIN_INFO", "{\"name\":\"red\",\"showName\":\"热情-中国红\",\"path\":\"" + base + "skins/red.skin\",\"enabled\":true}");
        // The saved info points at red.skin, but the list gives red_v2.skin under the same name;
        // that difference is what the test expects to trigger a fetch.
        server.put("app/skin/list", "[{\"name\":\"red\",\"showName\":\"热情-中国红\",\"path\":\"" + base + "skins/red_v2.skin\"}]");

        AppDriver.startToMain();

        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("skins/red_v2.skin"), 10_000));
        // The package URL is saved under a per-skin key, KEY_SKIN_PACKAGE_URL_ plus the name
        // ("red"). Until it is written the read returns "", and runUntil keeps polling.
        assertTrue(AppDriver.runUntil(() -> (base + "skins/red_v2.skin").equals(SpUtil.getString("KEY_SKIN_PACKAGE_URL_red", "")), 10_000));
        assertEquals("red", SkinUpdateManager.getInstance().getSkinInfo().name);
    }

    @Test
    @Config(qualifiers = "night")
    public void followingADarkSystemTheChosenSkinGoesToItsNightPack() {
        String base = System.getProperty("app.baseUrl", "http://127.0.0.1:18080/");
        // SYSTEM mode makes the skin follow the system's dark setting, which the night qualifier
        // in @Config turns on.
        SpUtil.putInt("KEY_SKIN_MODE_TYPE", SkinModeType.SYSTEM.getCode());
        SpUtil.putString("KEY_CURRENT_SKIN_INFO", "{\"name\":\"red\",\"showName\":\"热情-中国红\",\"path\":\"" + base + "skins/red.skin\",\"enabled\":true}");
        server.put("app/skin/list", "[{\"name\":\"red\",\"showName\":\"热情-中国红\",\"path\":\"" + base + "skins/red.skin\"},"
                + "{\"name\":\"red_night\",\"showName\":\"热情-中国红黑夜\",\"path\":\"" + base + "skins/red_night.skin\"}]");

        AppDriver.startToMain();

        // red_night is the chosen name red with _night appended; a request for it shows that the
        // night variant of the same skin was picked.
        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("skins/red_night.skin"), 10_000));
        assertTrue("the chosen skin is kept, not swapped for the built-in night skin",
                SkinUpdateManager.getInstance().isCustomSkin());
    }
}
