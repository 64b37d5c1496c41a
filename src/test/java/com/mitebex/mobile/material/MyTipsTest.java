/*
 * Robolectric tests of UserMyMaterialActivity, the screen that lists a signed-in user's subscribed
 * tips and purchased tips. Before each test, StandInServer starts and the two list routes are
 * given one-row pages built by page. Each test then signs a user in and builds the activity
 * through openMine. Because the lists load asynchronously, checks poll the view texts with
 * AppDriver.runUntil. After each test the user is logged out and the server stopped.
 */
package com.mitebex.mobile.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.material.view.ui.home.MaterialConsumeFragment;
import com.mitebex.mobile1.material.view.ui.home.MaterialSubscribeFragment;
import com.mitebex.mobile1.user.ui.account.activity.UserMyMaterialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** My subscribed and my purchased tips (the page the Me tab's "我的有料" opens). */
@RunWith(RobolectricTestRunner.class)
public class MyTipsTest {

    private StandInServer server;

    /**
     * Builds a single-page list answer (totalPage 1) holding one tip. Only its id and title vary,
     * so the title alone tells which route filled a tab.
     */
    private static String page(String id, String title) {
        return "{\"totalPage\":1,\"list\":[{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"userId\":\"8001\",\"price\":18,"
                + "\"payType\":2,\"playType\":1,\"soldCount\":4,\"views\":120,\"sportId\":1,\"createdDate\":\"2025-12-06 08:00\","
                + "\"authorVo\":{\"userId\":\"8001\",\"nickname\":\"示例专家\"},\"matchList\":[]}]}";
    }

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        // The subscribe route answers with tip 3101 and the consume route with tip 3102. The first
        // test looks for exactly these two titles.
        server.put("news/app/material/getSubscribeMaterial", page("3101", "订阅的方案：客队受让"));
        server.put("news/app/material/getConsumeMaterial", page("3102", "买过的方案：小球"));
    }

    @After
    public void stopServer() {
        // LoginManager keeps the user that openMine set statically, so logging out here keeps the
        // next test from starting signed in.
        LoginManager.logout();
        server.stop();
    }

    private static UserMyMaterialActivity openMine() {
        // The user is set before the activity is built, because setup() drives the whole
        // create-to-resume lifecycle at once. Anything read there therefore sees uid 7001.
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":7001,\"nickName\":\"测试用户\",\"token\":\"t1\"}", UserInfo.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMyMaterialActivity.class);
        // The extra is a long equal to the signed-in uid, so the screen is the user's own.
        intent.putExtra("user_id", 7001L);
        return Robolectric.buildActivity(UserMyMaterialActivity.class, intent).setup().get();
    }

    /** The texts the tab's fragment of this class shows, "" before it has a view. */
    private static String tabTexts(UserMyMaterialActivity mine, Class<?> type) {
        // Keeps only fragments of the asked class that already have a view, then joins the texts
        // of the first one. orElse("") makes an early poll read false instead of throwing.
        return mine.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .filter(f -> f.getView() != null).map(f -> AppDriver.texts(f.getView())).findFirst().orElse("");
    }

    @Test
    public void mySubscribedAndPurchasedTipsComeFromTheServer() {
        UserMyMaterialActivity mine = openMine();
        View page = mine.getWindow().getDecorView();
        // The subscribed tab is the one shown first, so its row appears without any tap.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("订阅的方案：客队受让"), 10_000));

        // Tapping 购买 switches to the purchased tab, which only then shows the consume route's row.
        assertTrue(TipsMain.tapText(page, "购买"));
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("买过的方案：小球"), 10_000));
        // Confirms the purchased row came from a real request to the consume route, not from
        // cached data.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/material/getConsumeMaterial")));
    }

    @Test
    public void emptyTabShowsOneGoLookAndARefusedTabNone() {
        // Overrides the setup answers. The subscribe route returns an empty list (totalPage 0).
        server.put("news/app/material/getSubscribeMaterial", "{\"totalPage\":0,\"list\":[]}");
        // The consume route is refused with status 500, the message 服务维护中 and a body of null.
        server.put("news/app/material/getConsumeMaterial", 500, "服务维护中", "null");
        UserMyMaterialActivity mine = openMine();
        // Both tabs load independently, so one poll waits for both states: 暂无订阅 on the empty tab
        // and 加载失败 on the refused one.
        assertTrue(AppDriver.runUntil(() -> tabTexts(mine, MaterialSubscribeFragment.class).contains("暂无订阅")
                && tabTexts(mine, MaterialConsumeFragment.class).contains("加载失败"), 10_000));

        // Counts occurrences by splitting. With limit -1, trailing empty pieces are kept, so the
        // number of pieces minus one is the number of matches: "暂无订阅 | 去看看" splits into two
        // pieces, giving 1.
        assertEquals(1, tabTexts(mine, MaterialSubscribeFragment.class).split("去看看", -1).length - 1);
        // A refused tab offers no 去看看 link at all.
        assertFalse(tabTexts(mine, MaterialConsumeFragment.class).contains("去看看"));
    }
}
