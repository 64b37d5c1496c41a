/*
 * Tests the activity centre under Robolectric against a local server. The server is started before
 * each test, and after each test the user is signed out and the server is stopped. The one test
 * signs in, registers replies for the chat URL and the activity list, and opens the me tab. It
 * then taps the activity centre row and builds the list activity from the intent the main screen
 * started. Finally it taps each entry and reads the URL that the web page is started with.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.ActiveCenterListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The activity centre from the me tab; an activity opens in the web page with the user's session. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCentreTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // LoginManager is reached through static calls, so its signed-in state outlives the
        // activities and must be cleared before the next test.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void anActivityOpensItsPageWithTheSessionAppended() {
        UserDriver.signIn(server);
        // The two links below differ in host: one shares h5.example with this h5Url and one does
        // not, and the two click checks at the end contrast them.
        server.put("usercenter/app/user/getEchatUrl", "{\"h5Url\":\"https://h5.example/\"}");
        server.put("usercenter/app/user/getUserActiveList", "[{\"img\":\"http://127.0.0.1/a1.png\","
                + "\"link\":\"https://h5.example/act/spring?id=7\"},{\"img\":\"http://127.0.0.1/a2.png\",\"link\":\"https://other.example/act/cup\"}]");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        RecyclerView grid = me.getView().findViewById(R.id.user_rv);
        // The grid fills in after the me tab loads, so the row text is polled for up to 10 seconds
        // instead of being read at once.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(grid).contains("活动中心"), 10_000));

        assertTrue(UserDriver.clickRow(grid, "活动中心"));
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(ActiveCenterListActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch a started activity by itself, so the captured intent is
        // replayed into an activity that is built and set up here.
        ActiveCenterListActivity centre = Robolectric.buildActivity(ActiveCenterListActivity.class, next).setup().get();
        RecyclerView list = centre.findViewById(R.id.rcv_account_container);
        assertTrue(AppDriver.runUntil(() -> list.getChildCount() == 2, 10_000));
        // The list request must carry client APP/H5, URL-encoded as APP%2FH5, and position 16.
        assertTrue(server.requests().toString().contains("getUserActiveList?client=APP%2FH5&position=16"));

        assertTrue(list.getChildAt(0).performClick());
        Intent web = AppDriver.nextStarted(centre, 5_000);
        assertNotNull(web);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL travels as the KEY_WEB_URL string extra. The first link keeps its /act/spring
        // path and id=7, and gains token, phone and client_type.
        Uri page = Uri.parse(web.getStringExtra("KEY_WEB_URL"));
        assertEquals("/act/spring", page.getPath());
        assertEquals("7", page.getQueryParameter("id"));
        assertEquals("tok-1", page.getQueryParameter("token"));
        assertEquals("13812345678", page.getQueryParameter("phone"));
        assertEquals("android", page.getQueryParameter("client_type"));

        // a page on another host gets no session
        assertTrue(list.getChildAt(1).performClick());
        Uri other = Uri.parse(AppDriver.nextStarted(centre, 5_000).getStringExtra("KEY_WEB_URL"));
        assertEquals("/act/cup", other.getPath());
        assertNull(other.getQueryParameter("token"));
        assertNull(other.getQueryParameter("phone"));
        // client_type is added whatever the host, unlike the session values.
        assertEquals("android", other.getQueryParameter("client_type"));
    }
}
