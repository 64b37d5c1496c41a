/*
 * Exercises the collected-news pages. The menu config from support/v2/support/menu/list hides
 * indexToggleTwo, which must remove the 资料库 tab, and the label list adds 资讯收藏; the news fragment
 * then shows a collect button that opens CollectionActivity. The first test taps rows of different
 * item types and checks the NEWS_ID each one opens. The second checks the empty state and
 * pull-down, and the third removes a collected post through the LiveEventBus admin-delete event.
 * Teardown signs out and clears the stored menu config before stopping the server.
 */
package com.mitebex.mobile.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.information.HomeInformationFragment;
import com.mitebex.mobile1.information.ui.community.view.CollectionActivity;
import com.mitebex.mobile1.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.mitebex.mobile1.information.ui.personal.view.info.InfoZoneCollectionFragmentNew;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/**
 * With the data library turned off by the server's menu config, the news tab opens on a
 * collections label, whose collect button opens the user's collected news; a tap on a collected
 * row opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        InfoDriver.signOut();
        // The menu config from this test's response is kept between tests, so it is dropped here;
        // otherwise later tests would open without the data library tab.
        InfoDriver.forgetMenuConfig();
        server.stop();
    }

    @Test
    public void theCollectButtonOpensTheCollectedNews() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        // isView "0" on indexToggleTwo is what hides the data library; isViewPicture "1" is sent
        // with it.
        server.put("support/v2/support/menu/list",
                "{\"isViewPicture\":\"1\",\"list\":[{\"id\":\"indexToggleTwo\",\"isView\":\"0\"}]}");
        server.put("score/lable/list/letter", "[{\"lableName\":\"资讯收藏\",\"url\":\"http://127.0.0.1/h5/fav\"}]");
        // Three rows: id 31 a text item (mediaType 0, itemType 1), id 32 a video (mediaType 1,
        // itemType 5) and id 33 a list-style post (itemType 2), so each row layout is reached.
        server.put("news/app/personal/loadCollectedNews", "{\"list\":[{\"id\":\"31\",\"title\":\"收藏的转会新闻\","
                + "\"mediaType\":0,\"itemType\":1,\"reviewStatus\":2,\"createdDate\":\"2026-12-01 09:00:00\"},{\"id\":\"32\","
                + "\"title\":\"收藏的进球视频\",\"mediaType\":1,\"itemType\":5,\"reviewStatus\":2,\"createdDate\":\"2026-12-01 08:00:00\"},"
                + "{\"id\":\"33\",\"title\":\"收藏的看台帖子\",\"mediaType\":0,\"itemType\":2,\"reviewStatus\":2,\"createdDate\":\"2026-12-01 07:00:00\"}],"
                + "\"totalPage\":1}");
        FdtyMainActivity main = InfoDriver.openMain();

        // The news fragment sits under the bottom tab labelled 数据.
        assertTrue(InfoDriver.tap(main.findViewById(R.id.tab_selector), "数据"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.visibleFragment(main) instanceof HomeInformationFragment, 10_000));
        Fragment news = AppDriver.visibleFragment(main);
        String tabs = AppDriver.texts(news.getView().findViewById(R.id.xtablayout_info));
        assertTrue(tabs, tabs.contains("资讯收藏"));
        assertFalse("no data library tab: " + tabs, tabs.contains("资料库"));

        View collect = news.getView().findViewById(R.id.rl_right_collect);
        assertEquals(View.VISIBLE, collect.getVisibility());
        assertTrue(collect.performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull("the collections open", next);
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());
        // INDEXT 0 is expected when the collect button opens the collections.
        assertEquals(0, next.getIntExtra("INDEXT", -1));

        CollectionActivity collections = Robolectric.buildActivity(CollectionActivity.class, next).setup().get();
        View root = collections.getWindow().getDecorView();
        assertTrue(AppDriver.texts(root), AppDriver.runUntil(() -> AppDriver.texts(root).contains("收藏的转会新闻"), 10_000));

        // a tap on a row's title lands on the row that holds it, which opens the article or the video
        View row = AppDriver.tapText(root, "收藏的转会新闻");
        assertNotNull(row);
        // The itemType 1 text row is expected to use rl_root_view_img; the video row below uses
        // ll_root_view_video.
        assertEquals(R.id.rl_root_view_img, row.getId());
        Intent article = AppDriver.nextStarted(collections, 5_000);
        assertNotNull("the article opens", article);
        assertEquals("31", article.getStringExtra("NEWS_ID"));
        row = AppDriver.tapText(root, "收藏的进球视频");
        assertNotNull(row);
        assertEquals(R.id.ll_root_view_video, row.getId());
        Intent video = AppDriver.nextStarted(collections, 5_000);
        assertNotNull("the video opens", video);
        assertEquals("32", video.getStringExtra("NEWS_ID"));

        // a list-style post further down shows too
        RecyclerView list = AppDriver.find(root, RecyclerView.class, r -> r.getAdapter() instanceof InfoZoneCollectionAdapter);
        // Scrolling to getItemCount() - 1, here index 2, lays out the third row, which the text
        // search could not see until then.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppDriver.texts(root), AppDriver.runUntil(() -> AppDriver.texts(root).contains("收藏的看台帖子"), 10_000));
    }

    @Test
    public void anEmptyCollectionTakesThePageAndAPullDownAsksAgain() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        server.put("news/app/personal/loadCollectedNews", "{\"list\":[],\"totalPage\":0}");
        FdtyMainActivity main = InfoDriver.openMain();
        // Built straight from an intent with INDEXT 0, skipping the news tab.
        CollectionActivity page = Robolectric.buildActivity(CollectionActivity.class,
                new Intent(main, CollectionActivity.class).putExtra("INDEXT", 0)).setup().get();
        // The news list is the InfoZoneCollectionFragmentNew among the page's fragments; get()
        // throws if none is attached.
        InfoZoneCollectionFragmentNew news = (InfoZoneCollectionFragmentNew) page.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof InfoZoneCollectionFragmentNew).findFirst().get();
        // The fragment's view may not exist right after setup, so the wait checks it for null
        // before reading its texts.
        assertTrue(AppDriver.runUntil(() -> news.getView() != null && AppDriver.texts(news.getView()).contains("暂无数据"), 10_000));

        SmartRefreshLayout refresh = news.getRefreshLayout();
        assertEquals("the empty list reaches the page's bottom",
                InfoDriver.bottomInWindow(page.findViewById(android.R.id.content)), InfoDriver.bottomInWindow(refresh));
        // Counted before the pull-down, because setup already asked once.
        long asked = server.requests().stream().filter(r -> "news/app/personal/loadCollectedNews".equals(r.route)).count();
        AppDriver.pullDown(page);
        assertTrue("the pull-down asks again", AppDriver.runUntilInTime(() -> server.requests().stream()
                .filter(r -> "news/app/personal/loadCollectedNews".equals(r.route)).count() > asked, 10_000));
    }

    @Test
    public void aCollectedPostThatAnAdminDeletesLeavesTheList() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        // A single collected post, id 91, by user 2002.
        server.put("news/app/personal/loadCollectedPosts", "{\"list\":[{\"id\":\"91\",\"postId\":\"91\",\"userId\":\"2002\","
                + "\"nickname\":\"球迷丁\",\"content\":\"谁会夺冠？\",\"postDate\":\"2026-12-01 09:00:00\"}],\"totalPage\":1}");
        // InfoDriver opens the collections on the posts page, and collectedPostsList finds that
        // page's list.
        CollectionActivity collections = InfoDriver.openCollectedPosts(server);
        RecyclerView list = InfoDriver.collectedPostsList(collections);
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> AppDriver.texts(list).contains("谁会夺冠？"), 10_000));

        // The admin-delete event is posted with id 91 on this key; the list must drop the row with
        // that id within 5,000 ms.
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).post("91");
        assertTrue(AppDriver.texts(list), AppDriver.runUntil(() -> !AppDriver.texts(list).contains("谁会夺冠？"), 5_000));
    }
}
