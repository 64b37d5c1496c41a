/*
 * Checks where the live tab's apply button leads for a user who is signed in and not an anchor.
 * Setup stubs the user-info route and sets the same user in `LoginManager`, so app and server
 * agree. The first click, with a space reply of `isAnchor` false and an empty apply status, must
 * start `AnchorApplyWebActivity`. It must also hit both routes. After the status stub changes, a
 * second click must start `AnchorApplyResultActivity`. The test launches that page by hand and
 * checks its state text and layout.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.activity.AnchorApplyResultActivity;
import com.mitebex.mobile1.main.anchor.activity.AnchorApplyWebActivity;
import com.mitebex.mobile1.main.home.fragment.AnchorHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import server.StandInServer;

/**
 * A signed-in user who is no anchor and has not applied taps the live tab's apply button: the apply form opens;
 * once applied, the button opens the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorApplyTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Stubbed before `LoginManager` gets the user, so any user-info request the app makes
        // returns the same JSON.
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        server.put("usercenter/app/user/getUserInfo", LiveChatTest.USER);
        LoginManager.setUserInfo(new Gson().fromJson(LiveChatTest.USER, UserInfo.class));
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void theApplyButtonOpensTheApplyForm() {
        // The space route ends in 10086, the uid in `LiveChatTest.USER`. The apply status is a
        // JSON empty string, which is the not-yet-applied case this click expects.
        server.put("live-product/post/author/space/10086", "{\"isAnchor\":false}");
        server.put("live-product/app/v1/getAnchorApplyStatus", "\"\"");
        FdtyMainActivity main = AppDriver.startToMain();
        AnchorHomeFragment home = LiveTabTest.liveTab(main);
        assertTrue(home.getView().findViewById(R.id.shApplyAnchor).performClick());

        // One-slot array, so the lambda below can store the intent it finds.
        Intent[] next = new Intent[1];
        // `getNextStartedActivity` takes the recorded intent off the queue, so the loop only
        // succeeds once the click has started something.
        assertTrue("the apply form", AppDriver.runUntil(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10_000));
        assertEquals(AnchorApplyWebActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("认证信息", next[0].getStringExtra("KEY_WEB_TITLE"));
        assertNotNull(next[0].getStringExtra("KEY_WEB_URL"));
        // Both routes must have been called by the time the form was started.
        assertTrue("the personal-info check", server.requests().stream().anyMatch(r -> r.route.equals("live-product/post/author/space/10086")));
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/getAnchorApplyStatus")));

        // 已提交申请：再点打开结果页，审核状态是它下拉刷新的内容
        server.put("live-product/app/v1/getAnchorApplyStatus", "\"3\"");
        // The result page is expected to show "审核中" from this stub.
        server.put("live-product/app/v1/getAnchorApplyResult", "{\"type\":\"3\"}");
        assertTrue(home.getView().findViewById(R.id.shApplyAnchor).performClick());
        assertTrue("the result page", AppDriver.runUntil(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10_000));
        assertEquals(AnchorApplyResultActivity.class.getName(), next[0].getComponent().getClassName());
        // Robolectric records started intents without launching them, so the result page is built
        // from the captured intent.
        AnchorApplyResultActivity result = Robolectric.buildActivity(AnchorApplyResultActivity.class, next[0]).setup().get();
        View root = result.getWindow().getDecorView();
        assertTrue("审核中", AppDriver.runUntil(() -> AppDriver.texts(root).contains("审核中"), 10_000));
        // The text that SmartRefreshLayout shows for an empty content view must be absent.
        assertFalse(AppDriver.texts(root), AppDriver.texts(root).contains("The content view in SmartRefreshLayout is empty"));
        // `rlState` must sit directly inside the refresh layout, as its content view.
        assertEquals(result.findViewById(R.id.smartRefreshLayout), result.findViewById(R.id.rlState).getParent());
    }
}
