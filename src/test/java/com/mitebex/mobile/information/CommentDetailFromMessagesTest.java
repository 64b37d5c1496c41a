/*
 * Each test signs in, opens the main screen, registers the comment route the target page reads,
 * and calls openFromMessage with the extras a message would carry. The page built from the started
 * intent must show the reply the message names and the parent comment at the top. It must also
 * open the block reasons from the reply's 屏蔽 button, and send a typed reply whose request carries
 * the ids from the extras. The news and post variants differ in their extras, response shape and
 * routes: soncomments and publishComment for news, post/reply and community/publishPost for posts.
 */
package com.mitebex.mobile.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.information.ui.detail.CommunityCommentActivity;
import com.mitebex.mobile1.information.ui.detail.InforCommentActivity;
import com.mitebex.mobile1.user.data.UserMessageListBeen;
import com.mitebex.mobile1.user.ui.account.adapter.UserMessageNewAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import server.StandInServer;

/**
 * News and post comments from the messages: a comment message (type 3 on a news comment, type 4 on a post comment) opens the
 * comment's page with its replies from the server, and a signed-in user replies there. The messages page that lists
 * such messages (UserMessageActivity) is opened by no code, so the message's jump is taken through its adapter,
 * which builds the ARouter request from the message's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailFromMessagesTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        InfoDriver.signOut();
        server.stop();
    }

    /**
     * The adapter gets the main activity as context and an empty list, since only
     * handleMessageJump is used; the message carries nothing but its map of extras, which decides
     * the page and its arguments.
     */
    private <T extends Activity> T openFromMessage(FdtyMainActivity main, Map<String, String> extras, Class<T> page) {
        UserMessageListBeen message = new UserMessageListBeen();
        message.map = extras;
        new UserMessageNewAdapter(main, new ArrayList<>()).handleMessageJump(message);
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull("the message opens a page", next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /**
     * The rows arrive only after the server answers, so the text is awaited rather than read once.
     */
    private static void assertShown(RecyclerView list, String text) {
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains(text), 10_000));
    }

    /** 屏蔽 on the reply opens the block reasons. */
    private static void assertBlockOpensReasons(RecyclerView list) {
        // Only a shown ivBlock counts, so hidden block buttons in other rows are skipped; the
        // first shown one found is clicked.
        View block = AppDriver.find(list, View.class, v -> v.getId() == R.id.ivBlock && v.isShown());
        assertTrue("屏蔽 on the reply", block != null && block.performClick());
        // The reasons are a popup window read from the application shadow; this checks that a
        // popup exists, not which one.
        assertNotNull("the block reasons open", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aNewsCommentMessageShowsTheCommentAndItsRepliesAndTakesAReply() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        FdtyMainActivity main = InfoDriver.openMain();
        // Parent comment 501 with one reply, 502, on a single page.
        server.put("news/app/news/soncomments", "{\"parent\":{\"id\":\"501\",\"nickName\":\"老张\",\"content\":\"这篇分析很到位\"},"
                + "\"sonComments\":{\"pageNum\":1,\"totalPage\":1,\"totalCount\":1,"
                + "\"list\":[{\"id\":\"502\",\"nickName\":\"小李\",\"content\":\"同意楼上\",\"parent\":{\"id\":\"501\"}}]}}");
        Map<String, String> extras = new HashMap<>();
        // Type 3 is a news comment message: mainCommentId is the parent, commentId the reply and
        // newsId the article.
        extras.put("type", "3");
        extras.put("mainCommentId", "501");
        extras.put("commentId", "502");
        extras.put("newsId", "9001");
        extras.put("newsType", "0");

        InforCommentActivity page = openFromMessage(main, extras, InforCommentActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // the page scrolls to the reply the message is about; the comment itself heads the list
        assertShown(list, "同意楼上");
        assertBlockOpensReasons(list);
        list.scrollToPosition(0);
        assertShown(list, "这篇分析很到位");
        // The page is expected to ask with commentId set to the parent 501 and targetId set to the
        // reply 502.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.route.equals("news/app/news/soncomments")
                && r.query.contains("commentId=501") && r.query.contains("targetId=502")));

        EditText input = page.findViewById(R.id.et_comment);
        input.setText("说得对");
        page.findViewById(R.id.tv_send).performClick();
        // The reply is sent against the article (targetId=9001) under the parent (parentId=501),
        // not under the reply 502 that the message named.
        assertTrue("reply sent", AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.equals("news/app/info/publishComment")
                && r.body.contains("targetId=9001") && r.body.contains("parentId=501")), 10_000));
        assertTrue("input cleared after success", AppDriver.runUntil(() -> input.getText().length() == 0, 5_000));
    }

    @Test
    public void aPostCommentMessageShowsTheCommentAndItsRepliesAndTakesAReply() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        FdtyMainActivity main = InfoDriver.openMain();
        // Here the parent is 78 and the reply 79; the field names differ from the news response
        // (nickname instead of nickName, son instead of sonComments).
        server.put("news/app/post/reply", "{\"parent\":{\"id\":\"78\",\"replyId\":\"77\",\"nickname\":\"球迷乙\",\"content\":\"主队必胜\","
                + "\"reviewStatus\":\"2\",\"circleId\":\"5\"},"
                + "\"son\":{\"pageNum\":1,\"totalPage\":1,\"totalCount\":1,"
                + "\"list\":[{\"id\":\"79\",\"postType\":1,\"replyId\":\"78\",\"nickname\":\"球迷丁\",\"content\":\"未必\",\"reviewStatus\":\"2\"}]}}");
        Map<String, String> extras = new HashMap<>();
        // Type 4 is a post comment message: mainPostId 78 is the parent and postId 79 the reply.
        extras.put("type", "4");
        extras.put("mainPostId", "78");
        extras.put("postId", "79");

        CommunityCommentActivity page = openFromMessage(main, extras, CommunityCommentActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertShown(list, "未必");
        assertBlockOpensReasons(list);
        list.scrollToPosition(0);
        assertShown(list, "主队必胜");
        // Only the parent id is checked in this query.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.route.equals("news/app/post/reply")
                && r.query.contains("postId=78")));

        EditText input = page.findViewById(R.id.et_comment);
        input.setText("走着瞧");
        page.findViewById(R.id.tv_send).performClick();
        // Post replies go to community/publishPost; the body is checked only for the typed text
        // and the parent id 78.
        assertTrue("reply sent", AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.equals("news/app/community/publishPost")
                && r.body.contains("走着瞧") && r.body.contains("78")), 10_000));
        assertTrue("input cleared after success", AppDriver.runUntil(() -> input.getText().length() == 0, 5_000));
    }
}
