/*
 * Checks that once a small scroll of the collected posts settles, a video player is put into the
 * first row and plays that post's video. The test signs in and serves five collected posts, of
 * which only the first has a video. It opens the collections through InfoDriver and waits for the
 * first post's text before it scrolls. Teardown signs out and empties the menu cache: both live in
 * statics that outlive the test, and openCollectedPosts replaced the menu config.
 */
package com.mitebex.mobile.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile1.information.ui.community.view.CollectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** When a scroll of the collected posts comes to rest, the first fully shown video starts playing in its row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FeedAutoPlayTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server on the stub data directory; replies the test needs are put
        // onto it before the screen that reads them opens.
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Sign-out and the menu cache are cleared before the server stops, so the next test in the
        // JVM starts signed out and reads its own server's menus.
        InfoDriver.signOut();
        InfoDriver.forgetMenuConfig();
        server.stop();
    }

    @Test
    public void theFirstVideoPlaysWhenTheListComesToRest() {
        // Stores user 1001 on the device and makes the server's getUserInfo answer the same uid,
        // so the refresh at start-up keeps the user signed in.
        InfoDriver.signIn(server, 1001, "球迷丙");
        // Post 92 is the only post with a videoUrl and an imgUrl, so it is the only row the player
        // may go into.
        StringBuilder posts = new StringBuilder("{\"id\":\"92\",\"postId\":\"92\",\"userId\":\"2002\",\"postUserId\":\"2002\","
                + "\"nickname\":\"球迷丁\",\"content\":\"进球集锦\",\"postDate\":\"2026-12-01 09:00:00\","
                + "\"videoUrl\":\"http://127.0.0.1/v/92.mp4\",\"imgUrl\":\"http://127.0.0.1/v/92.jpg\"}");
        // Adds four text-only posts; for example, i = 2 appends id and postId "82" and content
        // ending in 2.
        for (int i = 0; i < 4; i++) {
            posts.append(",{\"id\":\"8").append(i).append("\",\"postId\":\"8").append(i)
                    .append("\",\"nickname\":\"球迷戊\",\"content\":\"赛后点评").append(i).append("\"}");
        }
        // totalPage 1 makes this the whole collection in one page.
        server.put("news/app/personal/loadCollectedPosts", "{\"list\":[" + posts + "],\"totalPage\":1}");

        CollectionActivity collections = InfoDriver.openCollectedPosts(server);
        RecyclerView list = InfoDriver.collectedPostsList(collections);
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains("进球集锦"), 10_000));

        // the user drags the list a little; when it comes to rest the first fully shown video plays
        list.smoothScrollBy(0, 5);
        // Row 0 is read once, right after the scroll starts, so it must already be laid out; the
        // lambda re-reads the container's first child on each pass.
        ViewGroup container = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.player_container);
        assertTrue("the video is put into its row", AppDriver.runUntil(
                () -> container.getChildAt(0) instanceof DKVideoView, 5_000));
        DKVideoView video = (DKVideoView) container.getChildAt(0);
        // The player's URL must be post 92's videoUrl, which shows that row 0's own video was
        // loaded.
        assertEquals("http://127.0.0.1/v/92.mp4", video.getmUrl());
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.cardVideo).getVisibility());
        assertEquals(DKVideoView.STATE_PLAYING, video.getCurrentPlayState());
    }
}
