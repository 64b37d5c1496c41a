/*
 * Covers the 我的发布 pages of a signed-in editor. The user-center response marks user 1001 as an
 * editor with an article count, which the publish page shows in its 头条(n) tab; tapping that tab
 * brings up InfoZonePublishFragment, whose rows come from loadPublishedNews. The first test
 * follows a row under review to InfoAuditActivity and its own list from loadAuditNews. The second
 * checks the audit page's empty state and pull-down refresh. The third walks the publish button,
 * its popup menu and PublishArticleActivity through to the request the server receives. Each next
 * activity is built from the intent the previous one started.
 */
package com.mitebex.mobile.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.information.ui.home.view.PublishArticleActivity;
import com.mitebex.mobile1.information.ui.personal.view.info.InfoAuditActivity;
import com.mitebex.mobile1.information.ui.personal.view.info.InfoAuditFragment;
import com.mitebex.mobile1.information.ui.personal.view.info.InfoZonePublishFragment;
import com.mitebex.mobile1.user.ui.account.activity.UserMyPublishActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/**
 * An editor's own articles under 我的发布 show their review state; one under review opens the audit list.
 * The same tab's publish menu lets the editor publish an article.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditStatusTest {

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

    @Test
    public void anArticleUnderReviewOpensTheAuditList() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        // isEditor 1 and articleCount 1 drive the tab label; the test waits for exactly 头条(1).
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo",
                "{\"id\":\"1001\",\"userId\":\"1001\",\"isEditor\":1,\"postCount\":0,\"articleCount\":1}");
        // One row with reviewStatus 0 and itemType 1; the audit route reuses it as is, and the
        // published list reuses it widened.
        String mine = "{\"list\":[{\"id\":\"9\",\"title\":\"我的稿件：德比前瞻\",\"userId\":\"1001\",\"reviewStatus\":0,\"mediaType\":0,\"itemType\":1}],\"totalPage\":1}";
        // The replace turns the closing "}]," of the one-row list into a second row, so the
        // published list holds id 9 (reviewStatus 0, itemType 1) and then id 10 (reviewStatus 2,
        // itemType 2), while the audit route below gets only id 9.
        server.put("news/app/personal/loadPublishedNews", mine.replace("}],", "},{\"id\":\"10\",\"title\":\"我的稿件：赛后复盘\",\"userId\":\"1001\",\"reviewStatus\":2,\"mediaType\":0,\"itemType\":2}],"));
        server.put("news/app/personal/loadAuditNews", mine);
        FdtyMainActivity main = InfoDriver.openMain();

        // 我的 → 我的发布 builds this plain intent
        UserMyPublishActivity publish = Robolectric.buildActivity(UserMyPublishActivity.class,
                new Intent(main, UserMyPublishActivity.class)).setup().get();
        View root = publish.getWindow().getDecorView();
        // The tab label depends on the user-center answer, so it is awaited before the tap.
        assertTrue(AppDriver.texts(root), AppDriver.runUntil(() -> AppDriver.texts(root).contains("头条(1)"), 10_000));
        assertTrue(InfoDriver.tap(root, "头条(1)"));
        assertTrue("the articles tab", AppDriver.runUntil(
                () -> AppDriver.visibleFragment(publish) instanceof InfoZonePublishFragment, 5_000));
        // Only the fragment's own view is searched from here on, so texts from other tabs are not
        // counted.
        View articles = AppDriver.visibleFragment(publish).getView();
        assertTrue(AppDriver.texts(articles), AppDriver.runUntil(() -> AppDriver.texts(articles).contains("德比前瞻"), 10_000));

        // a list-style article (type 2) opens its detail from a tap on its row
        RecyclerView list = articles.findViewById(R.id.recyclerView);
        // Only laid-out rows can be searched, so the second row is scrolled into view before its
        // title is awaited and tapped.
        list.scrollToPosition(1);
        assertTrue(AppDriver.texts(articles), AppDriver.runUntil(() -> AppDriver.texts(articles).contains("赛后复盘"), 10_000));
        assertTrue(InfoDriver.tap(articles, "我的稿件：赛后复盘"));
        Intent detail = AppDriver.nextStarted(publish, 5_000);
        assertNotNull("the list-style article opens", detail);
        // Row 10 must open its detail with its own id as NEWS_ID; the detail activity itself is
        // not built.
        assertEquals("10", detail.getStringExtra("NEWS_ID"));

        // Back to the first row, whose reviewStatus 0 is expected to show the iv_audit mark; the
        // child may be rebound after the scroll, so the lookup is retried for up to 2,000 ms.
        list.scrollToPosition(0);
        AppDriver.runUntil(() -> list.getChildAt(0).findViewById(R.id.iv_audit) != null, 2_000);
        View audit = list.getChildAt(0).findViewById(R.id.iv_audit);
        assertEquals(View.VISIBLE, audit.getVisibility());
        assertTrue(audit.performClick());
        Intent next = AppDriver.nextStarted(publish, 5_000);
        assertNotNull("the audit list opens", next);
        assertEquals(InfoAuditActivity.class.getName(), next.getComponent().getClassName());
        // The audit list is opened for the row's user, passed as a string extra named userId.
        assertEquals("1001", next.getStringExtra("userId"));

        InfoAuditActivity auditPage = Robolectric.buildActivity(InfoAuditActivity.class, next).setup().get();
        View auditRoot = auditPage.getWindow().getDecorView();
        // The audit route answers with the same id 9 row, so its title must show on the audit page
        // too.
        assertTrue(AppDriver.texts(auditRoot), AppDriver.runUntil(() -> AppDriver.texts(auditRoot).contains("德比前瞻"), 10_000));
    }

    @Test
    public void anEmptyAuditListTakesThePageAndAPullDownAsksAgain() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        // An empty list with totalPage 0, the case in which the page is expected to show 暂无数据.
        server.put("news/app/personal/loadAuditNews", "{\"list\":[],\"totalPage\":0}");
        FdtyMainActivity main = InfoDriver.openMain();
        // The audit page is built directly with the userId extra it would get from the publish
        // list.
        InfoAuditActivity page = Robolectric.buildActivity(InfoAuditActivity.class,
                new Intent(main, InfoAuditActivity.class).putExtra("userId", "1001")).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(AppDriver.texts(root), AppDriver.runUntil(() -> AppDriver.texts(root).contains("暂无数据"), 10_000));

        // The refresh layout is reached through the fragment placed in fl_container; if another
        // fragment sits there, the cast fails.
        SmartRefreshLayout refresh = ((InfoAuditFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fl_container)).getRefreshLayout();
        // The bottoms of the content root and the refresh layout must match in window coordinates,
        // so an empty list still stretches the refresh area to the page's bottom.
        assertEquals("the empty list reaches the page's bottom",
                InfoDriver.bottomInWindow(page.findViewById(android.R.id.content)), InfoDriver.bottomInWindow(refresh));
        // Requests made so far are counted first, because setup already asked once; the pull-down
        // passes only if the count rises above this number.
        long asked = server.requests().stream().filter(r -> "news/app/personal/loadAuditNews".equals(r.route)).count();
        AppDriver.pullDown(page);
        assertTrue("the pull-down asks again", AppDriver.runUntilInTime(() -> server.requests().stream()
                .filter(r -> "news/app/personal/loadAuditNews".equals(r.route)).count() > asked, 10_000));
    }

    @Test
    public void anEditorPublishesAnArticleFromThePublishMenu() {
        InfoDriver.signIn(server, 1001, "球迷丙");
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo",
                "{\"id\":\"1001\",\"userId\":\"1001\",\"isEditor\":1,\"postCount\":0,\"articleCount\":0}");
        // getPersonalInfo also marks the user as an editor; the publish button below is expected
        // only for an editor.
        server.put("news/app/personal/getPersonalInfo", "{\"userId\":\"1001\",\"nickname\":\"球迷丙\",\"isEditor\":1}");
        FdtyMainActivity main = InfoDriver.openMain();

        UserMyPublishActivity publish = Robolectric.buildActivity(UserMyPublishActivity.class,
                new Intent(main, UserMyPublishActivity.class)).setup().get();
        View root = publish.getWindow().getDecorView();
        assertTrue(AppDriver.texts(root), AppDriver.runUntil(() -> AppDriver.texts(root).contains("头条(0)"), 10_000));
        assertTrue(InfoDriver.tap(root, "头条(0)"));
        assertTrue("the articles tab", AppDriver.runUntil(
                () -> AppDriver.visibleFragment(publish) instanceof InfoZonePublishFragment, 5_000));
        View button = AppDriver.visibleFragment(publish).getView().findViewById(R.id.iv_publish);
        // The button's visibility follows the server's answer, so it is awaited for up to 10,000
        // ms rather than read at once.
        assertTrue("an editor gets the publish button", AppDriver.runUntil(() -> button.getVisibility() == View.VISIBLE, 10_000));

        assertTrue(button.performClick());
        // The menu is a PopupWindow rather than a child view, so it is taken from the application
        // shadow and its content view is searched for 发文章.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the publish menu shows", menu != null && menu.isShowing());
        assertTrue(InfoDriver.tap(menu.getContentView(), "发文章"));
        Intent next = AppDriver.nextStarted(publish, 5_000);
        assertNotNull("the article page opens", next);
        assertEquals(PublishArticleActivity.class.getName(), next.getComponent().getClassName());

        PublishArticleActivity page = Robolectric.buildActivity(PublishArticleActivity.class, next).setup().get();
        ((EditText) page.findViewById(R.id.et_publish_title)).setText("德比前瞻：主队能否取胜");
        ((EditText) page.findViewById(R.id.et_publish_article_content)).setText("两队近五次交手，主队三胜两平。");
        assertTrue(page.findViewById(R.id.tv_publish).performClick());
        // Publishing is expected to close the page and to leave 发布成功 as the latest toast; the
        // close is awaited because it follows the server's answer.
        assertTrue("the page closes after publishing", AppDriver.runUntil(page::isFinishing, 10_000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The publishNews body is parsed as JSON, unlike the form bodies checked elsewhere; with
        // no such request the value is null and the next assertion fails.
        JsonObject body = server.requests().stream().filter(r -> "news/app/info/publishNews".equals(r.route))
                .map(r -> JsonParser.parseString(r.body).getAsJsonObject()).findFirst().orElse(null);
        assertNotNull("the server got the article", body);
        assertEquals("德比前瞻：主队能否取胜", body.get("title").getAsString());
        assertEquals("两队近五次交手，主队三胜两平。", body.get("content").getAsString());
    }
}
