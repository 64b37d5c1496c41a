/*
 * Checks the followed-anchor list both with two anchors and with none. The first test taps the me
 * tab's 我的主播 row and builds MyAnchorActivity from the started intent. It then waits for both names
 * and checks the count header and the request's type=2. It also checks that the rows start below
 * the CommonTitleBar, and closes the page with raw touch events on the back button's lower edge.
 * The second test opens the page straight from an intent on an empty list. It checks that the
 * empty view reaches the content's bottom, then counts list requests before and after a pull-down
 * to prove a new fetch.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.MyAnchorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** My followed anchors from the me tab's "我的主播". */
@RunWith(RobolectricTestRunner.class)
public class MyAnchorsTest {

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

    @Test
    public void myAnchorsListsTheFollowedAnchorsAndTheirCount() {
        UserDriver.signIn(server);
        // Two followed anchors with totalCount 2. The header is later expected to read 我的关注(2),
        // which matches both the two rows and totalCount.
        server.put("usercenter/app/user/getUserAttentionList", "{\"list\":["
                + "{\"userId\":\"601\",\"anchorId\":\"a601\",\"nickname\":\"解说阿杰\",\"fansCount\":\"880\",\"isAttention\":true},"
                + "{\"userId\":\"602\",\"anchorId\":\"a602\",\"nickname\":\"主播小美\",\"fansCount\":\"1200\",\"isAttention\":true}],"
                + "\"totalCount\":2,\"totalPage\":1}");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        RecyclerView grid = me.getView().findViewById(R.id.user_rv);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(grid).contains("我的主播"), 10_000));

        assertTrue(UserDriver.clickRow(grid, "我的主播"));
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(MyAnchorActivity.class.getName(), next.getComponent().getClassName());
        MyAnchorActivity page = Robolectric.buildActivity(MyAnchorActivity.class, next).setup().get();

        RecyclerView anchors = page.findViewById(R.id.rv_attention_list);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(anchors).contains("主播小美"), 10_000));
        assertTrue(AppDriver.texts(anchors).contains("解说阿杰"));
        assertEquals("我的关注(2)", ((TextView) page.findViewById(R.id.tv_anchor_count)).getText().toString());
        // The whole request log is flattened to one string; the route name and type=2 must both
        // occur in it.
        String query = server.requests().toString();
        assertTrue(query, query.contains("getUserAttentionList") && query.contains("type=2"));

        // the rows start below the title bar, and a finger on its back arrow (its lower edge too) closes the page
        CommonTitleBar bar = page.findViewById(R.id.commonTitleBar);
        // getLocationInWindow fills [x, y] in window pixels, so index 1 is the top edge.
        int[] barAt = new int[2];
        int[] rowAt = new int[2];
        bar.getLocationInWindow(barAt);
        anchors.getChildAt(0).getLocationInWindow(rowAt);
        // For example, a bar at y 0 that is 144 px tall needs the first row's top at 144 or lower.
        assertTrue("first row at " + rowAt[1] + ", bar to " + (barAt[1] + bar.getHeight()), rowAt[1] >= barAt[1] + bar.getHeight());
        View back = bar.getLeftImageButton();
        int[] backAt = new int[2];
        back.getLocationInWindow(backAt);
        float x = backAt[0] + back.getWidth() / 2f;
        // Aiming one pixel above the button's bottom edge keeps the press inside its bounds on
        // their last row.
        float y = backAt[1] + back.getHeight() - 1;
        // The touch goes through the decor view rather than performClick, so whichever view is on
        // top at that point receives it.
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 10 ms after the down, at the same point, which together make a tap.
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue("返回 closes the page", AppDriver.runUntil(page::isFinishing, 5_000));
        // The back tap must finish the page without starting any other activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anEmptyAnchorListTakesThePageAndAPullDownAsksAgain() {
        UserDriver.signIn(server);
        // An empty list with totalCount and totalPage both 0.
        server.put("usercenter/app/user/getUserAttentionList", "{\"list\":[],\"totalCount\":0,\"totalPage\":0}");
        FdtyMainActivity main = AppDriver.startToMain();
        // This skips the me tab and builds the page from an intent created on the main activity.
        MyAnchorActivity page = Robolectric.buildActivity(MyAnchorActivity.class,
                new Intent(main, MyAnchorActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(AppDriver.texts(root), AppDriver.runUntil(() -> AppDriver.texts(root).contains("暂无关注内容"), 10_000));

        // The refresh layout's bottom must equal the content root's bottom.
        assertEquals("the empty list reaches the page's bottom",
                AppDriver.bottom(page.findViewById(android.R.id.content)), AppDriver.bottom(page.findViewById(R.id.smart_attention_layout)));
        // Only requests to the list route are counted. The initial load sets the baseline that the
        // pull-down must exceed.
        long asked = server.requests().stream().filter(r -> "usercenter/app/user/getUserAttentionList".equals(r.route)).count();
        AppDriver.pullDown(page);
        // This holds once at least one more list request is logged than before the pull.
        assertTrue("the pull-down asks again", AppDriver.runUntilInTime(() -> server.requests().stream()
                .filter(r -> "usercenter/app/user/getUserAttentionList".equals(r.route)).count() > asked, 10_000));
    }
}
