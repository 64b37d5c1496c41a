/*
 * Signs in, primes the follow list with two users, opens the list from the me tab's follow count,
 * and checks that both names show and that the request named user 10086. It then taps the first
 * row's follow control and expects the cancel request and its toast. Teardown logs out before
 * stopping the server, because sign-in state lives in LoginManager rather than on the server.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.UserAttentionActivity;
import com.mitebex.mobile1.user.ui.account.fragment.AttentionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/** The people I follow, from the me tab's follow count; unfollowing one of them. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Logging out first stops this test's sign-in from carrying into the next test.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void theFollowListShowsTheServersUsersAndUnfollowingOneTellsTheServer() {
        UserDriver.signIn(server);
        server.put("usercenter/app/user/getUserAttentionList", "{\"list\":["
                + "{\"userId\":\"501\",\"nickname\":\"篮球老张\",\"fansCount\":\"12\",\"isAttention\":true},"
                + "{\"userId\":\"502\",\"nickname\":\"足球小李\",\"fansCount\":\"3\",\"isAttention\":true}],\"totalPage\":1}");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);

        assertTrue(me.getView().findViewById(R.id.tv_follow_num).performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(UserAttentionActivity.class.getName(), next.getComponent().getClassName());
        UserAttentionActivity page = Robolectric.buildActivity(UserAttentionActivity.class, next).setup().get();

        // A one-element array lets the wait lambda store the fragment it found, since the lambda
        // cannot assign a local variable.
        Fragment[] list = new Fragment[1];
        assertTrue(AppDriver.runUntil(() -> {
            list[0] = AppDriver.visibleFragment(page);
            return list[0] instanceof AttentionFragment && AppDriver.texts(list[0].getView()).contains("足球小李");
        }, 10_000));
        assertTrue(AppDriver.texts(list[0].getView()).contains("篮球老张"));
        String query = server.requests().toString();
        // The request must carry both the list route and focusUserId=10086. The whole request log
        // is passed as the failure message.
        assertTrue(query, query.contains("usercenter/app/user/getUserAttentionList") && query.contains("focusUserId=10086"));

        RecyclerView rows = list[0].getView().findViewById(R.id.recyclerView);
        // Child 0 is the first laid-out row. The test only needs its follow control to send the
        // cancel request, not a particular user.
        View row = rows.getChildAt(0);
        assertTrue(row.findViewById(R.id.layout_follow).performClick());
        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("usercenter/app/user/attentionAuthorCancel"), 10_000));
        // ShadowToast records the latest toast, so the success text can be polled after the
        // request is seen.
        assertTrue(AppDriver.runUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }
}
