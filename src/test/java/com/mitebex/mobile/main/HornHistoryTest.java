package com.mitebex.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.main.ui.activity.TheHornActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The horn history page, opened by its route as the Me grid opens it. */
@RunWith(RobolectricTestRunner.class)
public class HornHistoryTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theRouteOpensTheHistoryWithEachHornsReviewState() {
        // The main activity supplies the context for navigation and the shadow that records the
        // page started.
        FdtyMainActivity main = AppDriver.startToMain();
        // Three horns with types 1, 2 and 0; the page must show all of "通过", "拒绝" and "审核中".
        server.put("live-product/app/v1/getHornList", "{\"totalPage\":1,\"totalCount\":3,\"list\":["
                + "{\"type\":\"1\",\"content\":\"今晚的比赛太精彩了\",\"createdDate\":\"2026-12-16 20:30:00\"},"
                + "{\"type\":\"2\",\"content\":\"第二条喇叭\",\"createdDate\":\"2026-12-16 21:00:00\"},"
                + "{\"type\":\"0\",\"content\":\"第三条喇叭\",\"createdDate\":\"2026-12-16 22:00:00\"}]}");
        ARouter.getInstance().build("/LIVE/TheHornActivity").navigation(main);
        // With an activity context, the route start is recorded on that activity's shadow, and the
        // page is not launched.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the route opens a page", next);
        assertEquals(TheHornActivity.class.getName(), next.getComponent().getClassName());

        // Built by hand from the recorded intent.
        TheHornActivity horn = Robolectric.buildActivity(TheHornActivity.class, next).setup().get();
        assertTrue("the horns of the stand-in", AppDriver.runUntil(() ->
                AppDriver.texts(horn.getWindow().getDecorView()).contains("第三条喇叭"), 20_000));
        String texts = AppDriver.texts(horn.getWindow().getDecorView());
        // The stubbed time is expected with slashes instead of dashes, either after the content
        // and " | " or on its own.
        assertTrue(texts, texts.contains("今晚的比赛太精彩了 | 2026/12/16 20:30:00") || texts.contains("2026/12/16 20:30:00"));
        assertTrue(texts, texts.contains("通过"));
        assertTrue(texts, texts.contains("拒绝"));
        assertTrue(texts, texts.contains("审核中"));
        // `query` is null-checked because only requests with a query string can carry `pageNum=1`.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/getHornList")
                && r.query != null && r.query.contains("pageNum=1")));
    }
}
