/*
 * Follows the path from the me tab's unread-message badge into UserMyMessageActivity and through
 * its two tabs, with each route's answer put on the server before the screen asks for it. The
 * likes route first answers an empty page, so the likes fragment shows 暂无数据. Its answer is then
 * replaced, and a refresh on the fragment's SmartRefreshLayout must fetch again and swap the empty
 * view for the liked row. Last, the 系统 tab is found by its text and clicked, and the page's
 * fragments are polled until the system-message fragment shows the notice.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.UserMyMessageActivity;
import com.mitebex.mobile1.user.ui.account.fragment.MyMessageFragment;
import com.mitebex.mobile1.user.ui.account.fragment.MySystemMessageFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** My messages from the me tab's unread count; the likes tab shows who liked what, the 系统 tab the notices. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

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
    public void theUnreadCountOpensMyMessagesWithTheLikesFromTheServer() {
        UserDriver.signIn(server);
        // The count route answers a bare number, and the badge text must equal it exactly.
        server.put("usercenter/app/user/getUnreadMessageCount", "3");
        server.put("usercenter/app/user/getLikeMe", "{\"list\":[],\"totalPage\":0}");
        server.put("usercenter/app/user/getMySystemMessageList", "[{\"content\":\"系统将于今晚升级维护\",\"createdDate\":\"2026-12-16 20:00:00\"}]");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        TextView unread = me.getView().findViewById(R.id.tv_message_num);
        assertTrue(AppDriver.runUntil(() -> "3".contentEquals(unread.getText()), 10_000));

        UserDriver.pause();
        assertTrue(unread.performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        // The class name is checked before the activity is built, so a wrong target fails here
        // rather than inside setup.
        assertEquals(UserMyMessageActivity.class.getName(), next.getComponent().getClassName());
        UserMyMessageActivity page = Robolectric.buildActivity(UserMyMessageActivity.class, next).setup().get();

        // A lambda can capture only effectively final locals, so this one-slot array carries the
        // fragment found while polling back out for the checks below.
        Fragment[] likes = new Fragment[1];
        assertTrue(AppDriver.runUntil(() -> {
            likes[0] = AppDriver.visibleFragment(page);
            return likes[0] instanceof MyMessageFragment && AppDriver.texts(likes[0].getView()).contains("暂无数据");
        }, 10_000));
        // a pull-down brings the likes: their rows show, with no 暂无数据 left over them
        server.put("usercenter/app/user/getLikeMe", "{\"list\":[{\"id\":\"m1\",\"type\":1,\"mediaType\":1,"
                + "\"title\":\"今晚的比赛太精彩了\",\"userId\":\"777\",\"nickName\":\"路人甲\",\"replyMe\":\"赞了你的帖子\","
                + "\"createTime\":\"2026-12-16 20:00:00\"}],\"totalPage\":1}");
        // The predicate takes the first SmartRefreshLayout found. autoRefresh starts a refresh
        // from code, which asks the server again and gets the replaced answer.
        AppDriver.find(likes[0].getView(), SmartRefreshLayout.class, r -> true).autoRefresh();
        assertTrue(AppDriver.runUntilInTime(() -> AppDriver.texts(likes[0].getView()).contains("今晚的比赛太精彩了"), 10_000));
        assertFalse(AppDriver.texts(likes[0].getView()), AppDriver.texts(likes[0].getView()).contains("暂无数据"));
        assertTrue(AppDriver.texts(likes[0].getView()).contains("路人甲"));
        // Showing the likes must also have sent the mark-read request, which is checked in the
        // recorded request log.
        assertTrue(server.requests().toString().contains("usercenter/app/user/updateMessageRead"));

        // the 系统 tab shows the server's notices
        View tab = AppDriver.findByText(page.getWindow().getDecorView(), "系统");
        // The label view itself has no click listener, so the loop climbs parents until it reaches
        // the first view that has one. The cast would fail if it passed the top of the view tree
        // first.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        assertTrue(tab.performClick());
        // Every fragment in the page's fragment manager is searched, not only the visible one, for
        // a MySystemMessageFragment showing the notice.
        assertTrue(AppDriver.runUntil(() -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MySystemMessageFragment && AppDriver.texts(f.getView()).contains("系统将于今晚升级维护")), 10_000));
    }
}
