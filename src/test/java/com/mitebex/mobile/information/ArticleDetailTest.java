/*
 * Checks the news detail pages opened from banners. Each test registers canned responses for the
 * routes the page reads, opens the main screen through InfoDriver and dispatches a banner click
 * with BannerClickManager. The intent that click starts is built into the detail activity, and the
 * test waits for the server data to reach the page: the HTML in a WebView, a video player's URL,
 * or the visible texts. Tests that sign in rely on teardown signing out before the server stops.
 */
package com.mitebex.mobile.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.utils.BannerClickManager;
import com.mitebex.mobile1.information.ui.detail.NewsTextDetailActivity;
import com.mitebex.mobile1.information.ui.detail.NewsVideoDetailActivity;
import com.dueeeke.videoplayer.player.DKVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Paths;

import server.StandInServer;

/**
 * An article banner opens the article page, which shows the article the server
 * holds and its comments, and takes a signed-in reader's comment; a video banner plays the video.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Signing out first keeps one test's signed-in user from carrying into the next test.
        InfoDriver.signOut();
        server.stop();
    }

    /**
     * Shared by the text-article tests: it checks that the banner started NewsTextDetailActivity
     * with the id passed through as NEWS_ID, then builds that activity from the same intent, so
     * the page reads the id as it would on a device.
     */
    private NewsTextDetailActivity openArticle(FdtyMainActivity main, String id) {
        // relate type 1 is an article; media type 0 a text article
        BannerClickManager.dispatchClick(main, "1", "", id, "", "0", "");
        // The started intent is polled for up to 5,000 ms rather than read once.
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull("the banner opens a page", next);
        assertEquals(NewsTextDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("NEWS_ID"));
        return Robolectric.buildActivity(NewsTextDetailActivity.class, next).setup().get();
    }

    @Test
    public void anArticleBannerShowsTheArticleFromTheServer() {
        FdtyMainActivity main = InfoDriver.openMain();
        // The response is registered before openArticle, because the page asks for the article
        // while it is being set up inside that helper.
        server.put("news/app/news/321", "{\"news\":{\"title\":\"季后赛前瞻\",\"content\":\"<p>两队第三次交手</p>\","
                + "\"nickName\":\"小编\",\"createdDate\":\"2026-12-01 10:00:00\"}}");
        NewsTextDetailActivity article = openArticle(main, "321");
        ShadowWebView web = shadowOf(AppDriver.find(article.getWindow().getDecorView(), WebView.class, w -> true));
        // The article HTML goes to the WebView through loadDataWithBaseURL, so the test waits
        // until the shadow records such a call, then searches its data for both the title and the
        // body.
        assertTrue("article loaded", AppDriver.runUntil(() -> web.getLastLoadDataWithBaseURL() != null, 10_000));
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("季后赛前瞻"));
        assertTrue(html, html.contains("两队第三次交手"));
    }

    @Test
    public void aServerErrorIsShownInsteadOfTheArticle() {
        FdtyMainActivity main = InfoDriver.openMain();
        // Registered with code 500 and the text 资讯已下架; the test then waits for exactly that text
        // on the page, so the server's error message must reach the reader in place of the
        // article.
        server.put("news/app/news/404", 500, "资讯已下架", "null");
        NewsTextDetailActivity article = openArticle(main, "404");
        View root = article.getWindow().getDecorView();
        assertTrue(AppDriver.texts(root), AppDriver.runUntil(() -> AppDriver.texts(root).contains("资讯已下架"), 10_000));
    }

    @Test
    public void aVideoBannerOpensTheVideoPageWhichPlaysTheNewsVideo() {
        FdtyMainActivity main = InfoDriver.openMain();
        server.put("news/app/news/654", "{\"news\":{\"title\":\"赛后集锦\",\"preview\":\"全场最佳镜头\",\"mediaType\":1,"
                + "\"playUrl\":\"http://127.0.0.1/video/654.mp4\"}}");
        // media type 1 is a video article
        BannerClickManager.dispatchClick(main, "1", "", "654", "", "1", "");
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(NewsVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // Built from the banner's intent directly, because openArticle expects the text page.
        NewsVideoDetailActivity video = Robolectric.buildActivity(NewsVideoDetailActivity.class, next).setup().get();
        View root = video.getWindow().getDecorView();
        assertTrue(AppDriver.texts(root), AppDriver.runUntil(() -> AppDriver.texts(root).contains("赛后集锦"), 10_000));
        assertTrue(AppDriver.texts(root).contains("全场最佳镜头"));
        // The player is the first DKVideoView in the page; its URL must equal the playUrl from the
        // response.
        assertEquals("http://127.0.0.1/video/654.mp4", AppDriver.find(root, DKVideoView.class, p -> true).getmUrl());
    }

    @Test
    public void aSignedInReaderSeesTheCommentsAndPostsOne() {
        // Signed in before the main screen opens, so both the screen and the article start with
        // user 1001.
        InfoDriver.signIn(server, 1001, "球迷丙");
        FdtyMainActivity main = InfoDriver.openMain();
        server.put("news/app/news/322", "{\"news\":{\"title\":\"德比复盘\",\"content\":\"<p>复盘</p>\"}}");
        server.put("news/app/info/loadComments", "{\"list\":[{\"itemType\":1,\"nickName\":\"老球迷\",\"content\":\"分析得好\"}],"
                + "\"totalCount\":1,\"totalPage\":1}");
        NewsTextDetailActivity article = openArticle(main, "322");
        View root = article.getWindow().getDecorView();
        // A comment row is expected to read nickname, a full-width colon, then content; 评论(1)
        // reflects the totalCount of 1 in the response.
        assertTrue(AppDriver.texts(root), AppDriver.runUntil(() -> AppDriver.texts(root).contains("老球迷：分析得好"), 10_000));
        assertTrue(AppDriver.texts(root).contains("评论(1)"));

        // The first EditText found in the page is taken as the comment box.
        EditText input = AppDriver.find(root, EditText.class, e -> true);
        input.setText("中场调整是关键");
        assertTrue(AppDriver.clickText(root, "发送"));
        // The post is checked on the server side: a publishComment request whose form body names
        // the article as targetId=322; the box must then be empty.
        assertTrue("comment sent", AppDriver.runUntil(() -> server.requests().stream().anyMatch(
                r -> r.route.equals("news/app/info/publishComment") && r.body.contains("targetId=322")), 10_000));
        assertTrue("input cleared", AppDriver.runUntil(() -> input.getText().length() == 0, 5_000));
    }
}
