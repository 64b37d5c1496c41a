/*
 * Covers the community screens: a topic opened from a banner with its reply, a reply being sent, a
 * reply being blocked, a collected post opened by a tap on its text, a new post published from its
 * route, and the first list request of a circle. Most tests sign in, open the main screen, and
 * open topic 77 through openTopicWithItsPost. That helper puts POST on the reply route and waits
 * until the post's text shows. Outcomes are read from the requests the server recorded (route,
 * query, body), the started intents, the popup, and the latest toast. Teardown signs out and
 * empties the menu cache, which openCollectedPosts replaces.
 */
package com.mitebex.mobile.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.circle.ui.activity.CircleDetailActivity;
import com.mitebex.mobile1.common.utils.BannerClickManager;
import com.mitebex.mobile1.information.ui.community.view.CollectionActivity;
import com.mitebex.mobile1.information.ui.community.view.CommunityNewActivity;
import com.mitebex.mobile1.information.ui.community.view.TopicDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/** A topic banner opens the post with its replies from the server; a signed-in user replies; a circle lists its posts. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {

    /**
     * Parent post 77, in circle 5, with one reply, id 78, whose replyId is 77; that reply's id is
     * the one the block test expects to be sent.
     */
    private static final String POST = "{\"parent\":{\"id\":\"77\",\"nickname\":\"球迷甲\",\"content\":\"今晚谁能赢？\","
            + "\"reviewStatus\":\"2\",\"circleId\":\"5\"},"
            + "\"son\":{\"pageNum\":1,\"totalPage\":1,\"totalCount\":1,"
            + "\"list\":[{\"id\":\"78\",\"postType\":1,\"replyId\":\"77\",\"nickname\":\"球迷乙\",\"content\":\"主队必胜\",\"reviewStatus\":\"2\"}]}}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Order matters only for the statics: the user and the menu cache outlive the test, while
        // the server is per test.
        InfoDriver.signOut();
        InfoDriver.forgetMenuConfig();
        server.stop();
    }

    /**
     * Fails the test unless the banner click starts TopicDetailActivity within 5 s, then builds
     * that activity through setup so its views are created.
     */
    private TopicDetailActivity openTopic(FdtyMainActivity main, String id) {
        // relate type 9 is a topic
        BannerClickManager.dispatchClick(main, "9", "", id, "", "", "");
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull("the banner opens a page", next);
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TopicDetailActivity.class, next).setup().get();
    }

    /** Topic 77 with the post and reply of POST, open once its post shows. */
    private TopicDetailActivity openTopicWithItsPost(FdtyMainActivity main) {
        // Put before the topic opens, so the screen's first reply fetch already gets POST.
        server.put("news/app/post/reply", POST);
        TopicDetailActivity topic = openTopic(main, "77");
        RecyclerView list = topic.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains("今晚谁能赢？"), 10_000));
        return topic;
    }

    @Test
    public void aTopicBannerShowsThePostAndItsRepliesAndTakesAReply() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        FdtyMainActivity main = InfoDriver.openMain();
        TopicDetailActivity topic = openTopicWithItsPost(main);
        RecyclerView list = topic.findViewById(R.id.recyclerView);
        // the post, the sort row, then the reply
        list.scrollToPosition(2);
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains("主队必胜"), 5_000));
        // Checks that the reply fetch carried postId=77 in its query.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/post/reply") && r.query.contains("postId=77")));

        EditText input = topic.findViewById(R.id.et_comment);
        input.setText("客队也有机会");
        topic.findViewById(R.id.tv_send).performClick();
        // The publish body must hold both the reply text and the parent id 77.
        assertTrue("reply sent", AppDriver.runUntil(() -> server.requests().stream().anyMatch(
                r -> r.route.equals("news/app/community/publishPost") && r.body.contains("客队也有机会") && r.body.contains("77")), 10_000));
        assertTrue("input cleared after success", AppDriver.runUntil(() -> input.getText().length() == 0, 5_000));
    }

    @Test
    public void blockOnAReplyShowsTheBlockReasonsAndSendsTheOneChosen() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        // A single reason with id 4; its id is what the block request must carry.
        server.put("news/app/personal/getBlockReasons", "[{\"id\":4,\"reason\":\"恶意引战\"}]");
        FdtyMainActivity main = InfoDriver.openMain();
        TopicDetailActivity topic = openTopicWithItsPost(main);
        RecyclerView list = topic.findViewById(R.id.recyclerView);
        // the post, the sort row (no 屏蔽 there), then the reply
        list.scrollToPosition(1);
        assertTrue(AppDriver.runUntil(() -> list.getLayoutManager().findViewByPosition(1) != null, 5_000));
        assertFalse(AppDriver.texts(list.getLayoutManager().findViewByPosition(1)).contains("屏蔽"));
        list.scrollToPosition(2);
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains("主队必胜"), 5_000));
        // ivBlock is looked up on position 2, the reply row, and must be on screen.
        View block = list.getLayoutManager().findViewByPosition(2).findViewById(R.id.ivBlock);
        assertTrue("屏蔽 on the reply", block.isShown());
        assertTrue(block.performClick());
        // Robolectric's application shadow keeps the most recent popup window, which is where the
        // reason list opens.
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the block reasons open", reasons);
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(reasons.getContentView(), "恶意引战") != null, 5_000));
        assertNotNull(AppDriver.tapText(reasons.getContentView(), "恶意引战"));
        // The block request names the reply (id=78) and the chosen reason (id2=4) in its body.
        assertTrue("block sent", AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.equals("news/app/personal/reportComment")
                && r.body.contains("id=78") && r.body.contains("id2=4")), 10_000));
        assertTrue(AppDriver.runUntil(() -> "屏蔽成功".equals(ShadowToast.getTextOfLatestToast()), 10_000));
    }

    /** A tap on a post's text, outside 展开/收起, lands on its row, which opens the post (here a collected post). */
    @Test
    public void aTapOnAPostsTextOpensThePost() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        // One collected post, 91, with text only, so its row holds just the text to tap.
        server.put("news/app/personal/loadCollectedPosts", "{\"list\":[{\"id\":\"91\",\"postId\":\"91\",\"userId\":\"2002\","
                + "\"nickname\":\"球迷丁\",\"content\":\"谁会夺冠？\",\"postDate\":\"2026-12-01 09:00:00\"}],\"totalPage\":1}");
        CollectionActivity collections = InfoDriver.openCollectedPosts(server);
        RecyclerView list = InfoDriver.collectedPostsList(collections);
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains("谁会夺冠？"), 10_000));

        View text = AppDriver.findByText(list, "谁会夺冠？");
        int[] at = new int[2];
        text.getLocationInWindow(at);
        // Aims 4 px in from the text's left edge at half its height; for text placed at (20, 300)
        // with height 40, the touch lands at (24, 320), away from any 展开/收起 control.
        float x = at[0] + 4, y = at[1] + text.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later are sent through the root view, so the touch goes down
        // the normal dispatch path to whichever view takes it.
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = AppDriver.nextStarted(collections, 5_000);
        assertNotNull("the post opens", next);
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The opened topic's id is the collected post's id, 91.
        assertEquals("91", next.getStringExtra("topicId"));
    }

    /** The create-post page opens from its route with its media grid, and publishes the text. */
    @Test
    public void aNewPostOpensAndPublishesItsText() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        FdtyMainActivity main = InfoDriver.openMain();
        // Navigating with main as the context makes the start land on main, where nextStarted
        // looks for it.
        ARouter.getInstance().build("/INFORMATION/CommunityNewActivity").navigation(main);
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull("the route opens the page", next);
        CommunityNewActivity page = Robolectric.buildActivity(CommunityNewActivity.class, next).setup().get();
        RecyclerView media = page.findViewById(R.id.rv_media);
        // A set adapter shows that the media grid was built.
        assertNotNull(media.getAdapter());

        ((EditText) page.findViewById(R.id.et_input_text)).setText("今晚主场必胜");
        assertTrue(page.findViewById(R.id.tv_publish).performClick());
        assertTrue("post sent", AppDriver.runUntil(() -> server.requests().stream().anyMatch(
                r -> r.route.equals("news/app/community/publishPost") && r.body.contains("今晚主场必胜")), 10_000));
    }

    /** A circle opens on its good posts by reply time (the screen's first sort). */
    @Test
    public void aCircleListsItsGoodPostsByReplyTime() {
        server.put("news/app/circle/getCircleInfo", "{\"id\":5,\"circleName\":\"英超圈\"}");
        // No sign-in and no main screen; the circle page is built straight from an intent whose
        // circle_id is the long 5.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("circle_id", 5L);
        Robolectric.buildActivity(CircleDetailActivity.class, intent).setup();
        // If no list request appears, the failure message lists every request the server recorded.
        assertTrue(server.requests().toString(), AppDriver.runUntil(() -> server.requests().stream().anyMatch(
                r -> r.route.equals("news/app/circle/getCommunityCircleList")), 10_000));
        String query = server.requests().stream().filter(r -> r.route.equals("news/app/circle/getCommunityCircleList"))
                .findFirst().get().query;
        // The first list request must ask for circle 5 with recommendStatus=1 and sort=0.
        assertTrue(query, query.contains("recommendStatus=1") && query.contains("sort=0") && query.contains("circleId=5"));
    }
}
