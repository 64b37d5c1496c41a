/*
 * Checks the expert list reached from the tips tab's 专家榜 entry. The first request asks for this
 * week's ranking, and a row shows nickname, streak and hit count as one line. Once a user is
 * signed in, tapping the first expert's follow button POSTs to the attention route and marks that
 * adapter entry as followed. The 回报榜 tab then offers 本周 and 近10场, and picking 近10场 queries the
 * same index route with the RESPONSE ranking type and the TEN range.
 */
package com.mitebex.mobile.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.material.view.ui.activity.MaterialExpertListActivity;
import com.mitebex.mobile1.material.view.ui.adapter.CelebrityAdapter;
import com.mitebex.mobile1.material.view.ui.home.MaterialHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import server.StandInServer;

/** The expert list from the tips tab, and following an expert. */
@RunWith(RobolectricTestRunner.class)
public class ExpertsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        // There are two experts so the second row's nickname can be checked. The first row yields
        // 示例专家 | 3连红 | 10中7 from continuousRed 3, sumCount 10 and winCount 7.
        server.put("news/app/material/prophecy/index", "{\"totalPage\":1,\"list\":["
                + "{\"userId\":\"8001\",\"nickname\":\"示例专家\",\"headImgUrl\":\"\",\"isAttention\":false,\"sumCount\":\"10\",\"winCount\":7,\"continuousRed\":3},"
                + "{\"userId\":\"8002\",\"nickname\":\"示例分析师\",\"headImgUrl\":\"\",\"isAttention\":false,\"sumCount\":\"8\",\"winCount\":4}]}");
        // The follow request for 8001 is answered with isAttention true, which the first row's
        // data is expected to take on.
        server.put("news/app/post/attention/8001", "{\"isAttention\":true}");
    }

    @After
    public void stopServer() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void theExpertListShowsTheWeeksExpertsAndFollowsOne() {
        FdtyMainActivity main = AppDriver.startToMain();
        MaterialHomeFragment home = TipsMain.openTipsTab(main, "专家榜");
        assertTrue(AppDriver.clickText(home.getView(), "专家榜"));
        Intent next = AppDriver.nextStarted(main, 10_000);
        assertNotNull(next);
        assertEquals(MaterialExpertListActivity.class.getName(), next.getComponent().getClassName());
        MaterialExpertListActivity experts = Robolectric.buildActivity(MaterialExpertListActivity.class, next).setup().get();
        View page = experts.getWindow().getDecorView();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("示例专家 | 3连红 | 10中7"), 10_000));
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/material/prophecy/index")
                && r.query.contains("dateRange=WEEK")));

        // a signed-in user follows the first expert
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":7001,\"nickName\":\"测试用户\",\"token\":\"t1\"}", UserInfo.class));
        // The list is picked by its adapter type, since the page may hold more than one
        // RecyclerView.
        RecyclerView list = TipsMain.viewsOf(page, RecyclerView.class).stream()
                .filter(r -> r.getAdapter() instanceof CelebrityAdapter).findFirst().get();
        CelebrityAdapter adapter = (CelebrityAdapter) list.getAdapter();
        // the 名家榜 tab's own answer (the other tabs ask the same route apart)
        assertTrue(AppDriver.runUntil(() -> adapter.getData().size() > 1 && list.getChildCount() > 0, 10_000));
        // Index 1 is the second expert in the server's order, so the list has kept that order.
        assertEquals("示例分析师", adapter.getData().get(1).getNickname());
        list.getChildAt(0).findViewById(R.id.flow_expert_attention).performClick();
        // The flag is read from the adapter's first item, so the wait ends only when the follow
        // answer has updated the data, not just the view.
        assertTrue(AppDriver.runUntil(() -> adapter.getData().get(0).isAttention, 10_000));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.route.equals("news/app/post/attention/8001")));

        // the return ranking offers this week and the last 10 matches; 近10场 asks for that range
        assertTrue(TipsMain.tapText(page, "回报榜"));
        // After the tab tap, the visible fragment is taken as the 回报榜 page, whose texts must hold
        // both range options.
        View hits = AppDriver.visibleFragment(experts).getView();
        assertTrue(AppDriver.texts(hits), AppDriver.texts(hits).contains("本周 | 近10场"));
        assertTrue(TipsMain.tapText(hits, "近10场"));
        assertTrue(AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.equals("news/app/material/prophecy/index")
                && r.query.contains("rankTypeEnum=RESPONSE") && r.query.contains("dateRange=TEN")), 10_000));
    }
}
