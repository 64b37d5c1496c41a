package com.mitebex.mobile.main;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.main.ui.fragment.AnchorInfoNewFragment;
import com.mitebex.mobile1.main.ui.fragment.AnchorRankFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import server.StandInServer;

/** Jobs C9, C10: the room's "主播" tab shows the anchor's profile, its "排行榜" tab the anchor's contributors. */
@RunWith(RobolectricTestRunner.class)
public class RoomTabsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A room of anchor 1002, once its tabs are there. */
    private FdtyStreamActivity openRoom() {
        server.put("live-product/app/v1/getLiveDetail", "{\"anchorId\":\"1002\",\"roomId\":\"r2\",\"chatId\":\"c2\",\"matchId\":\"0\",\"sportId\":\"2\",\"leagueId\":\"0\","
                + "\"hotCount\":\"10\",\"roomDesc\":\"今晚聊季后赛\",\"anchorDetail\":{\"userId\":\"u2\",\"roomId\":\"r2\",\"nickname\":\"测试主播乙\",\"fans\":\"8\",\"fansType\":\"0\"}}");
        LiveParams params = new LiveParams();
        params.setAnchorId("1002");
        Intent room = new Intent(RuntimeEnvironment.getApplication(), FdtyStreamActivity.class).putExtra(ParamsUtil.KEY_PARAMS, params);
        FdtyStreamActivity stream = Robolectric.buildActivity(FdtyStreamActivity.class, room).setup().get();
        assertTrue("room tabs", AppDriver.runUntil(() ->
                AppDriver.texts(stream.getWindow().getDecorView()).contains("排行榜"), 20_000));
        return stream;
    }

    private static void selectTab(FdtyStreamActivity stream, String name) {
        View tab = AppDriver.findByText(stream.getWindow().getDecorView(), name);
        assertTrue(((View) tab.getParent()).performClick());
    }

    @Test
    public void theAnchorTabShowsTheAnchorsProfile() {
        FdtyStreamActivity stream = openRoom();
        selectTab(stream, "主播");
        assertTrue("the anchor's profile", AppDriver.runUntil(() -> {
            for (Fragment f : stream.getSupportFragmentManager().getFragments()) {
                if (f instanceof AnchorInfoNewFragment && f.getView() != null) {
                    String texts = AppDriver.texts(f.getView());
                    return texts.contains("测试主播乙") && texts.contains("粉丝 8") && texts.contains("今晚聊季后赛");
                }
            }
            return false;
        }, 20_000));
    }

    @Test
    public void theRankTabListsTheContributorsOfThisAnchor() {
        server.put("live-product/app/v1/getPrimaryContributionRank", "[{\"nickname\":\"贡献者甲\",\"anchorContribution\":\"12000\"},"
                + "{\"nickname\":\"贡献者乙\",\"anchorContribution\":\"300\"}]");
        FdtyStreamActivity stream = openRoom();
        selectTab(stream, "排行榜");
        assertTrue("contributors of the stand-in", AppDriver.runUntil(() -> {
            for (Fragment f : stream.getSupportFragmentManager().getFragments()) {
                if (f instanceof AnchorRankFragment && f.getView() != null) {
                    RecyclerView rv = AppDriver.find(f.getView(), RecyclerView.class, r -> true);
                    if (rv != null && rv.getAdapter() instanceof BaseQuickAdapter) {
                        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                            if (o instanceof AnchorContribution && "贡献者甲".equals(((AnchorContribution) o).getNickname())) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }, 20_000));
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/getPrimaryContributionRank")
                && r.query != null && r.query.contains("anchorId=1002")));
    }
}
