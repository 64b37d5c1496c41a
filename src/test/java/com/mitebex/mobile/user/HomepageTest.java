/*
 * Tests the personal homepage, reached from the me tab's name, from a followed user's row, through
 * UserDriver.openMyHomepage, or from a bare Intent. Each test primes routes either as JSON or as a
 * refusal (code, message and null data). It then drives views and reads back texts, visibility,
 * positions in the window and the recorded requests. Tests that sign in through UserDriver.signIn
 * are undone by LoginManager.logout in teardown, before the server stops.
 */
package com.mitebex.mobile.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.ui.account.MineFragment;
import com.mitebex.mobile1.user.ui.account.activity.PersonalHomepageActivity;
import com.mitebex.mobile1.user.ui.account.activity.UserAttentionActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** My personal homepage from the me tab's name: the server's profile and counts. */
@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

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
    public void myNameOpensMyHomepageWithTheServersProfile() {
        UserDriver.signIn(server);
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo",
                "{\"userId\":\"10086\",\"nickname\":\"球迷小王\",\"focusCount\":7,\"fansCount\":42}");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        TextView name = me.getView().findViewById(R.id.tvUsername);
        // The primed nickname on the me tab shows that the profile has loaded before the name is
        // tapped.
        assertTrue(AppDriver.runUntil(() -> "球迷小王".contentEquals(name.getText()), 10_000));

        UserDriver.pause();
        assertTrue(name.performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(PersonalHomepageActivity.class.getName(), next.getComponent().getClassName());
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, next).setup().get();

        TextView fans = page.findViewById(R.id.tv_fan_num);
        assertTrue(AppDriver.runUntil(() -> "42".contentEquals(fans.getText()), 10_000));
        assertEquals("7", ((TextView) page.findViewById(R.id.tv_follow_num)).getText().toString());
        assertEquals("球迷小王", ((TextView) page.findViewById(R.id.tv_user_des)).getText().toString());
        // The profile sets no isAnchor, and the assertion requires tv_popular_anchor to be GONE
        // for it.
        assertEquals("not an anchor: no 人气主播", View.GONE, page.findViewById(R.id.tv_popular_anchor).getVisibility());
        // The profile request must carry userId=10086 in its query.
        assertTrue(server.requests().toString().contains("getHomePagePersonalPersonInfo?userId=10086"));
    }

    /** A refused profile shows the page error; 重新加载 with the server answering shows the homepage alone. */
    @Test
    public void aRefusedHomepageReloads() {
        UserDriver.signIn(server);
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        TextView name = me.getView().findViewById(R.id.tvUsername);
        assertTrue(AppDriver.runUntil(() -> "球迷小王".contentEquals(name.getText()), 10_000));
        UserDriver.pause();
        // The refusal (code 500, message 服务繁忙, data null) is primed only after the me tab has
        // shown the name, so the failing request is the homepage's own.
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo", 500, "服务繁忙", "null");
        assertTrue(name.performClick());
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        View root = page.getWindow().getDecorView();
        // findByText returns null until the error view exists, so it is checked before isShown is
        // read.
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(root, "重新加载") != null && AppDriver.findByText(root, "重新加载").isShown(), 10_000));

        // The route is primed again before the tap, so the retry succeeds. This payload has no
        // focusCount.
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo", "{\"userId\":\"10086\",\"nickname\":\"球迷小王\",\"fansCount\":42}");
        assertTrue(AppDriver.tapText(root, "重新加载") != null);
        TextView fans = page.findViewById(R.id.tv_fan_num);
        assertTrue(AppDriver.runUntil(() -> "42".contentEquals(fans.getText()), 10_000));
        // After the reload, the error text and its button must both be hidden and tv_user_des
        // shown, so no error layer stays over the profile.
        assertFalse(AppDriver.findByText(root, "加载失败，请重试").isShown());
        assertFalse(AppDriver.findByText(root, "重新加载").isShown());
        assertTrue(page.findViewById(R.id.tv_user_des).isShown());
    }

    /** Another user's homepage, from the people I follow: the server takes the follow and the button shows it. */
    @Test
    public void followingSomeoneFromTheirHomepage() {
        UserDriver.signIn(server);
        server.put("usercenter/app/user/getUserAttentionList", "{\"list\":[{\"userId\":\"502\",\"nickname\":\"足球小李\","
                + "\"fansCount\":\"3\",\"isAttention\":true}],\"totalPage\":1}");
        FdtyMainActivity main = AppDriver.startToMain();
        MineFragment me = UserDriver.openMeTab(main);
        assertTrue(me.getView().findViewById(R.id.tv_follow_num).performClick());
        UserAttentionActivity follows = Robolectric.buildActivity(UserAttentionActivity.class, AppDriver.nextStarted(main, 5_000)).setup().get();
        // The one-element array carries the found list out of the wait lambda.
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(AppDriver.runUntil(() -> (rows[0] = AppDriver.find(follows.getWindow().getDecorView(), RecyclerView.class,
                r -> AppDriver.texts(r).contains("足球小李"))) != null, 10_000));

        // meanwhile unfollowed elsewhere: the homepage offers to follow again
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo", "{\"userId\":\"502\",\"nickname\":\"足球小李\",\"isAttention\":false}");
        // attentionAuthor answers isAttention true, which the button must reflect by becoming
        // selected.
        server.put("usercenter/app/user/attentionAuthor", "{\"isAttention\":true}");
        assertTrue(UserDriver.clickRow(rows[0], "足球小李"));
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, AppDriver.nextStarted(follows, 5_000)).setup().get();
        TextView name = page.findViewById(R.id.tv_user_des);
        assertTrue(AppDriver.runUntil(() -> "足球小李".contentEquals(name.getText()), 10_000));
        View follow = page.findViewById(R.id.tv_follow_info_detail);
        assertTrue(follow.performClick());
        assertTrue(AppDriver.runUntil(follow::isSelected, 10_000));
        // The follow goes in the request body, not the query, so the body is checked for
        // userId=502.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("usercenter/app/user/attentionAuthor") && r.body.contains("userId=502")));
    }

    /** An anchor's own homepage on the default screen: the 动态 tab lists the anchor's dynamics below the header, 点赞 on one is sent and counted, and 删除 on one takes it off the server and the list. */
    @Test
    public void myAnchorHomepageListsMyDynamics() {
        UserDriver.signIn(server);
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo",
                "{\"userId\":\"10086\",\"nickname\":\"球迷小王\",\"isAnchor\":true,\"dynamicCount\":2}");
        server.put("news/app/personal/loadAnchorDynamics", "{\"list\":[{\"id\":\"901\",\"userId\":\"10086\",\"content\":\"今晚八点开播\"},"
                + "{\"id\":\"902\",\"userId\":\"10086\",\"content\":\"赛前分析\",\"likeCount\":5}],\"totalCount\":2,\"totalPage\":1}");
        PersonalHomepageActivity page = UserDriver.openMyHomepage();

        View tabs = page.findViewById(R.id.x_tab_layout_attention);
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(tabs, "动态(2)") != null, 10_000));
        // texts joins each shown string with " | ", trailing separator included. The 动态 count of 2
        // matches dynamicCount.
        assertEquals("帖子(0) | 动态(2) | 评论(0) | ", AppDriver.texts(tabs));
        assertNotNull(AppDriver.tapText(tabs, "动态(2)"));
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppDriver.runUntil(() -> (list[0] = AppDriver.find(page.findViewById(R.id.main_vp_container), RecyclerView.class,
                r -> AppDriver.texts(r).contains("今晚八点开播"))) != null, 10_000));
        assertTrue(AppDriver.texts(list[0]).contains("赛前分析"));
        // The dynamics are asked for with the signed-in user's id, userId=10086, in the query.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/personal/loadAnchorDynamics") && r.query.contains("userId=10086")));

        View row = AppDriver.findByText(list[0], "今晚八点开播");
        while (row.getParent() != list[0]) {
            row = (View) row.getParent();
        }
        // A height of 0 would mean the row is in the list but not laid out beneath the header.
        assertTrue("the row is laid out on the default screen, below the header", row.getHeight() > 0);

        // 点赞 on 赛前分析: the server gets the like and the count goes from 5 to 6
        View liked = AppDriver.findByText(list[0], "赛前分析");
        while (liked.getParent() != list[0]) {
            liked = (View) liked.getParent();
        }
        // Only 902 has a likeCount, 5, so its count starts at "5".
        TextView likes = liked.findViewById(R.id.tvLike);
        assertEquals("5", likes.getText().toString());
        assertTrue(liked.findViewById(R.id.rlLike).performClick());
        // The like must reach likePost with postId=902 in its body. After that the count reads 6,
        // which is 5 plus one.
        assertTrue(AppDriver.runUntilInTime(() -> server.requests().stream().anyMatch(r -> r.route.equals("news/app/community/likePost")
                && r.body.contains("postId=902")), 10_000));
        assertEquals("6", likes.getText().toString());

        // row is 901's row, captured earlier. Its delete must call news/app/post/delete/901 and
        // remove only that text from the list.
        assertTrue(row.findViewById(R.id.layout_delete).performClick());
        assertTrue(AppDriver.runUntil(() -> !AppDriver.texts(list[0]).contains("今晚八点开播"), 10_000));
        assertTrue(AppDriver.texts(list[0]).contains("赛前分析"));
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/post/delete/901")));

        // a refused pull-down, online: the old rows go and the empty page shows, not the error over them
        server.put("news/app/personal/loadAnchorDynamics", 500, "动态服务维护中", "null");
        ((SmartRefreshLayout) list[0].getParent()).autoRefresh();
        // The list's parent is the SmartRefreshLayout, and that layout's parent is the tab page,
        // which holds the empty state.
        View tab = (View) list[0].getParent().getParent();
        assertTrue(AppDriver.runUntilInTime(() -> AppDriver.texts(tab).contains("暂无数据"), 10_000));
        // After the refused refresh, the old 赛前分析 row must be gone and no 重新加载 may show; the empty
        // page shows instead.
        assertFalse(AppDriver.texts(tab), AppDriver.texts(tab).contains("赛前分析") || AppDriver.texts(tab).contains("重新加载"));
    }

    /**
     * An anchor's and tips author's own homepage on a phone screen, header expanded: the 有料 tab's list fills the room below
     * its filters, and each tab's empty state (online, the refused 动态's too) shows in the window.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void myTabsFitAPhoneScreen() {
        // The 动态 route is refused before the page opens. isProphecyAuthor 1 is primed with
        // isAnchor, and the test then waits for the 有料 tab.
        UserDriver.signIn(server);
        server.put("news/app/personal/loadAnchorDynamics", 500, "动态服务维护中", "null");
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo",
                "{\"userId\":\"10086\",\"nickname\":\"球迷小王\",\"isAnchor\":true,\"isProphecyAuthor\":1}");
        PersonalHomepageActivity page = UserDriver.openMyHomepage();
        View tabs = page.findViewById(R.id.x_tab_layout_attention);
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(tabs, "有料(0)") != null, 10_000));
        // Each tab is tapped once, ending on 有料, so its list is the one checked next.
        for (String tab : new String[]{"动态(0)", "评论(0)", "有料(0)"}) {
            assertNotNull(AppDriver.tapText(tabs, tab));
        }

        View box = page.findViewById(R.id.fl_publish_list);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(box).contains("暂无发布记录"), 10_000));
        RecyclerView list = AppDriver.find(box, RecyclerView.class, r -> true);
        int[] at = new int[2];
        int[] boxAt = new int[2];
        list.getLocationInWindow(at);
        box.getLocationInWindow(boxAt);
        assertTrue(list.getHeight() > 0);
        // In window coordinates, box top plus box height must equal list top plus list height.
        // That is, the list ends exactly where fl_publish_list ends.
        assertEquals("the list reaches the page's bottom", boxAt[1] + box.getHeight(), at[1] + list.getHeight());

        ViewGroup pager = page.findViewById(R.id.main_vp_container);
        // The pager must hold four pages, and each one is checked below.
        assertEquals(4, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View state = pager.getChildAt(i).findViewById(R.id.ll_place_holder_state_container);
            assertTrue(AppDriver.runUntil(state::isShown, 10_000));
            state.getLocationInWindow(at);
            // Each state's bottom (window y plus height) must not pass the decor view's height on
            // the 360x760 dp screen set by @Config.
            assertTrue(AppDriver.texts(state) + "ends at " + (at[1] + state.getHeight()),
                    at[1] + state.getHeight() <= page.getWindow().getDecorView().getHeight());
        }
        // No page may show 重新加载, even the refused 动态 page.
        assertFalse("online, the refused 动态 shows its empty page", AppDriver.texts(pager).contains("重新加载"));
    }

    /** The homepage's 评论 tab asks for the user's news comments only. */
    @Test
    public void myHomepageCommentsAskForNewsOnly() {
        UserDriver.signIn(server);
        PersonalHomepageActivity page = UserDriver.openMyHomepage();
        View tabs = page.findViewById(R.id.x_tab_layout_attention);
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(tabs, "评论(0)") != null, 10_000));
        assertNotNull(AppDriver.tapText(tabs, "评论(0)"));
        // The test first waits for any loadComments request, then requires one whose query has
        // both newsOnly=true and type=news.
        assertTrue(AppDriver.runUntilInTime(() -> server.requests().stream().anyMatch(r -> r.route.equals("news/app/personal/loadComments")), 10_000));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.route.equals("news/app/personal/loadComments")
                && r.query.contains("newsOnly=true") && r.query.contains("type=news")));
    }

    /** A homepage link that carries no user id (a banner without its link) opens the page and asks for no profile. */
    @Test
    public void aHomepageWithoutAUserIdOpensWithoutAProfile() {
        // The Intent names only the class and carries no extras, so the page gets no user id.
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class)).setup().get();
        UserDriver.pause();
        assertFalse(page.isFinishing());
        // The page must stay open without sending a profile request.
        assertFalse(server.requests().toString().contains("getHomePagePersonalPersonInfo"));
    }
}
