package com.mitebex.mobile.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.utils.BannerClickManager;
import com.mitebex.mobile1.information.ui.community.view.CommunityNewActivity;
import com.mitebex.mobile1.information.ui.community.view.TopicDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** Job I4: a topic banner opens the post with its replies from the server; a signed-in user replies. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {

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
        InfoDriver.signOut();
        server.stop();
    }

    private TopicDetailActivity openTopic(FdtyMainActivity main, String id) {
        // relate type 9 is a topic
        BannerClickManager.dispatchClick(main, "9", "", id, "", "", "");
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull("the banner opens a page", next);
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TopicDetailActivity.class, next).setup().get();
    }

    @Test
    public void aTopicBannerShowsThePostAndItsRepliesAndTakesAReply() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        FdtyMainActivity main = InfoDriver.openMain();
        server.put("news/app/post/reply", POST);

        TopicDetailActivity topic = openTopic(main, "77");
        RecyclerView list = topic.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains("今晚谁能赢？"), 10_000));
        // the post, the sort row, then the reply
        list.scrollToPosition(2);
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains("主队必胜"), 5_000));
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/post/reply") && r.query.contains("postId=77")));

        EditText input = topic.findViewById(R.id.et_comment);
        input.setText("客队也有机会");
        topic.findViewById(R.id.tv_send).performClick();
        assertTrue("reply sent", AppDriver.runUntil(() -> server.requests().stream().anyMatch(
                r -> r.route.equals("news/app/community/publishPost") && r.body.contains("客队也有机会") && r.body.contains("77")), 10_000));
        assertTrue("input cleared after success", AppDriver.runUntil(() -> input.getText().length() == 0, 5_000));
    }

    /** Job I3: the create-post page opens from its route with its media grid, and publishes the text. */
    @Test
    public void aNewPostOpensAndPublishesItsText() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        FdtyMainActivity main = InfoDriver.openMain();
        ARouter.getInstance().build("/INFORMATION/CommunityNewActivity").navigation(main);
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull("the route opens the page", next);
        CommunityNewActivity page = Robolectric.buildActivity(CommunityNewActivity.class, next).setup().get();
        RecyclerView media = page.findViewById(R.id.rv_media);
        assertNotNull(media.getAdapter());

        ((EditText) page.findViewById(R.id.et_input_text)).setText("今晚主场必胜");
        assertTrue(page.findViewById(R.id.tv_publish).performClick());
        assertTrue("post sent", AppDriver.runUntil(() -> server.requests().stream().anyMatch(
                r -> r.route.equals("news/app/community/publishPost") && r.body.contains("今晚主场必胜")), 10_000));
    }
}
