package com.mitebex.mobile.information;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.information.ui.community.view.CollectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** A vote in a collected post is sent to the server, and the row then shows the server's counts. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    /**
     * Shared vote fields, so the post stub and the vote reply describe the same vote: id 5 on post
     * 91. The two payloads then differ only in `ifVote` and in whether options carry counts.
     */
    private static final String VOTE = "\"id\":\"5\",\"postId\":\"91\",\"voteTitle\":\"冠军预测\","
            + "\"endDate\":\"99999999999999\",\"currentTime\":\"1\"";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Sign-out and the menu-config reset come before `server.stop()`, so the next test does
        // not start from this test's signed-in state.
        InfoDriver.signOut();
        InfoDriver.forgetMenuConfig();
        server.stop();
    }

    @Test
    public void aVoteIsSentAndTheRowShowsTheServersCounts() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        // One post on one page (`totalPage` 1), with `ifVote` false and options 51 and 52 without
        // counts, so the row offers the options as choices.
        server.put("news/app/personal/loadCollectedPosts", "{\"list\":[{\"id\":\"91\",\"postId\":\"91\","
                + "\"userId\":\"2002\",\"postUserId\":\"2002\",\"nickname\":\"球迷丁\",\"content\":\"谁会夺冠？\","
                + "\"postDate\":\"2026-12-01 09:00:00\",\"vote\":{" + VOTE + ",\"ifVote\":false,\"optionList\":["
                + "{\"id\":\"51\",\"voteOption\":\"主队\"},{\"id\":\"52\",\"voteOption\":\"客队\"}]}}],\"totalPage\":1}");
        // The vote reply wraps the vote under the key "date" with code 200. It sets `ifVote` true
        // and gives option 51 a sum of 8 (80%) and option 52 a sum of 2 (20%).
        server.put("news/app/community/vote", "{\"code\":200,\"date\":{" + VOTE + ",\"ifVote\":true,\"optionList\":["
                + "{\"id\":\"51\",\"voteOption\":\"主队\",\"voteSum\":\"8\",\"ratio\":\"80%\"},"
                + "{\"id\":\"52\",\"voteOption\":\"客队\",\"voteSum\":\"2\",\"ratio\":\"20%\"}]}}");

        CollectionActivity collections = InfoDriver.openCollectedPosts(server);
        RecyclerView list = InfoDriver.collectedPostsList(collections);
        // The list's texts serve as the failure message, so a failed wait shows what the row did
        // render.
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains("冠军预测"), 10_000));

        assertTrue(AppDriver.clickText(list, "主队"));
        // The body must carry `voteId=5` from `VOTE` and `itemId=51`, the id of the tapped option
        // "主队".
        assertTrue("vote sent", AppDriver.runUntil(() -> server.requests().stream().anyMatch(
                r -> r.route.equals("news/app/community/vote") && r.body.contains("voteId=5") && r.body.contains("itemId=51")), 10_000));
        // Expected text from option 51's reply fields: name "主队", two spaces, voteSum 8 with "票",
        // two spaces, ratio "80%".
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains("主队  8票  80%"), 5_000));
    }
}
