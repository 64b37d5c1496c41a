/*
 * Checks two ways into an expert's pages. Signed in as user 8001, the name on the 我的 tab opens
 * PersonalHomepageActivity, and its 有料(1) tab lists the tips returned for focusUserId 8001. From
 * the tips tab's expert list, the expert's picture opens InformationPersonalActivityNew, which
 * shows the follow and fan counts and the 资讯, 社区 and 有料 tabs. Setup answers the user routes and
 * the published-tips route for both tests, and teardown logs out so that a sign-in never carries
 * over.
 */
package com.mitebex.mobile.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;
import com.mitebex.mobile1.material.view.ui.activity.MaterialExpertListActivity;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialAdapter;
import com.mitebex.mobile1.material.view.ui.home.MaterialHomeFragment;
import com.mitebex.mobile1.user.ui.account.activity.PersonalHomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** An expert's homepage has the 有料 tab listing the tips the expert published; from the expert list, the expert's spaces. */
@RunWith(RobolectricTestRunner.class)
public class ExpertZoneTest {

    /**
     * One JSON user is both the signed-in user and the answer to the two user info routes, so the
     * app sees uid 8001 either way.
     */
    private static final String USER = "{\"uid\":8001,\"nickName\":\"示例专家\",\"token\":\"t1\"}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        server.put("usercenter/app/user/getUserInfo", USER);
        server.put("usercenter/app/user/getUserInfoByUid", USER);
        server.put("usercenter/app/user/getHomePagePersonalPersonInfo", "{\"id\":\"8001\",\"userId\":\"8001\","
                + "\"nickname\":\"示例专家\",\"isProphecyAuthor\":1,\"informationCount\":1,\"postCount\":0}");
        server.put("news/app/material/getPublishMaterial", "{\"totalPage\":1,\"list\":[{\"id\":\"3201\",\"title\":\"发布的方案：主胜\","
                + "\"userId\":\"8001\",\"price\":28,\"payType\":2,\"playType\":1,\"soldCount\":2,\"views\":50,\"sportId\":1,"
                + "\"createdDate\":\"2025-12-06 08:00\",\"authorVo\":{\"userId\":\"8001\",\"nickname\":\"示例专家\"},\"matchList\":[]}]}");
    }

    @After
    public void stopServer() {
        // Logging out before the server stops means the next test starts signed out, even after a
        // test that signed in.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void anExpertsHomepageListsThePublishedTips() {
        // The user is signed in before the main screen starts, so the 我的 tab can show this user's
        // name.
        LoginManager.setUserInfo(new Gson().fromJson(USER, UserInfo.class));
        FdtyMainActivity main = AppDriver.startToMain();
        assertTrue(AppDriver.clickText(main.findViewById(R.id.tab_selector), "我的"));
        TextView[] name = new TextView[1];
        // The name view is kept in a one-slot array so that the click below uses the same view the
        // wait found.
        assertTrue(AppDriver.runUntil(() -> {
            View v = main.findViewById(R.id.tvUsername);
            name[0] = (TextView) v;
            return v != null && v.isShown() && "示例专家".contentEquals(name[0].getText());
        }, 20_000));
        AppDriver.runUntil(() -> false, 600); // the app drops taps closer than 500 ms
        // performClick returns true only when a click listener ran, so this assert also shows that
        // the name is tappable.
        assertTrue(name[0].performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(PersonalHomepageActivity.class.getName(), next.getComponent().getClassName());
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, next).setup().get();
        View root = page.getWindow().getDecorView();

        // The tab is tapped only once its title, with the count in brackets, has appeared on the
        // page.
        assertTrue(AppDriver.runUntil(() -> AppDriver.findByText(root, "有料(1)") != null, 10_000));
        assertTrue(TipsMain.tapText(root, "有料(1)"));
        // the tab's list holds the tips the server returned for this author
        assertTrue(AppDriver.runUntil(() -> TipsMain.viewsOf(root, RecyclerView.class).stream()
                .filter(r -> r.getAdapter() instanceof MaterialAdapter)
                .anyMatch(r -> ((MaterialAdapter) r.getAdapter()).getData().stream()
                        .anyMatch(m -> "发布的方案：主胜".equals(m.getTitle()))), 10_000));
        // The author id may go in the query or in the body, so the two are joined before the
        // search for focusUserId=8001.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/material/getPublishMaterial")
                && (r.query + r.body).contains("focusUserId=8001")));
    }

    /** The expert's picture in the expert list opens the expert's spaces, one tab each. */
    @Test
    public void anExpertFromTheExpertListOpensTheirSpaces() {
        // This list entry for 8001 and the space route under the same id feed the second test's
        // pages.
        server.put("news/app/material/prophecy/index", "{\"totalPage\":1,\"list\":[{\"userId\":\"8001\",\"nickname\":\"示例专家\","
                + "\"headImgUrl\":\"\",\"isAttention\":false,\"sumCount\":\"10\",\"winCount\":7,\"continuousRed\":3}]}");
        server.put("news/app/post/author/space/8001", "{\"id\":\"8001\",\"nickname\":\"示例专家\",\"focusCount\":2,\"fansCount\":9}");
        FdtyMainActivity main = AppDriver.startToMain();
        MaterialHomeFragment home = TipsMain.openTipsTab(main, "专家榜");
        assertTrue(AppDriver.clickText(home.getView(), "专家榜"));
        MaterialExpertListActivity experts = Robolectric.buildActivity(MaterialExpertListActivity.class, AppDriver.nextStarted(main, 10_000)).setup().get();
        View list = experts.getWindow().getDecorView();
        View[] picture = new View[1];
        // The picture is matched by id and visibility because it has no text; the only listed
        // expert owns the first one shown.
        assertTrue(AppDriver.runUntil(() -> (picture[0] = AppDriver.find(list, View.class, v -> v.getId() == R.id.iv_expert_icon && v.isShown())) != null, 10_000));
        assertTrue(picture[0].performClick());

        Intent next = AppDriver.nextStarted(experts, 5_000);
        assertNotNull(next);
        assertEquals(InformationPersonalActivityNew.class.getName(), next.getComponent().getClassName());
        View page = Robolectric.buildActivity(InformationPersonalActivityNew.class, next).setup().get().getWindow().getDecorView();
        // The page texts serve as the assert message, so a failure shows what was on screen; 关注 2
        // 粉丝 9 comes from focusCount 2 and fansCount 9.
        assertTrue(AppDriver.texts(page), AppDriver.runUntil(() -> {
            String t = AppDriver.texts(page);
            return t.contains("示例专家") && t.contains("关注 2  粉丝 9") && t.contains("资讯") && t.contains("社区") && t.contains("有料");
        }, 10_000));
    }
}
