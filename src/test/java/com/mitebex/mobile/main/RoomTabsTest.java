/*
 * Opens a live room of anchor 1002 in Robolectric against a local HTTP server and checks two of
 * its tabs: 主播 shows the anchor's profile from getLiveDetail, and 排行榜 lists the contributors
 * fetched for this anchor plus a fans board paged by day and week. openRoom programs
 * getLiveDetail, launches FdtyStreamActivity with LiveParams and waits for the 排行榜 text, so a test
 * must put its other routes before calling it. selectTab clicks a tab label's parent view.
 * fansPage and fansRankShown read the fans board's current ViewPager page and its adapter data, so
 * assertions can wait on loading rather than on drawing. FANS builds four fans whose nicknames are
 * rewritten to tell the day and week answers apart.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.data.AnchorContribution;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.main.ui.adapter.AnchorRankAdapter;
import com.mitebex.mobile1.main.ui.adapter.FansBaseRankAdapter;
import com.mitebex.mobile1.main.ui.fragment.AnchorInfoNewFragment;
import com.mitebex.mobile1.main.ui.fragment.AnchorRankFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import server.StandInServer;

/** The room's "主播" tab shows the anchor's profile, its "排行榜" tab the anchor's contributors and the fans board by day and week (top three above, the list from 4th, +关注 per row). */
@RunWith(RobolectricTestRunner.class)
public class RoomTabsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // No user is signed in here; only the rank test signs in, before it opens the room.
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // Clears the user the rank test sets, so the anchor-tab test runs signed out whatever
        // order the tests run in.
        LoginManager.logout();
        server.stop();
    }

    /** A room of anchor 1002, once its tabs are there. */
    private FdtyStreamActivity openRoom() {
        // The detail carries nickname 测试主播乙, fans 8 and roomDesc 今晚聊季后赛, the three things the
        // anchor tab test looks for.
        server.put("live-product/app/v1/getLiveDetail", "{\"anchorId\":\"1002\",\"roomId\":\"r2\",\"chatId\":\"c2\",\"matchId\":\"0\",\"sportId\":\"2\",\"leagueId\":\"0\","
                + "\"hotCount\":\"10\",\"roomDesc\":\"今晚聊季后赛\",\"anchorDetail\":{\"userId\":\"u2\",\"roomId\":\"r2\",\"nickname\":\"测试主播乙\",\"fans\":\"8\",\"fansType\":\"0\"}}");
        LiveParams params = new LiveParams();
        params.setAnchorId("1002");
        // The room is chosen only by the LiveParams under ParamsUtil.KEY_PARAMS; anchorId 1002 is
        // what the contributor request must later carry.
        Intent room = new Intent(RuntimeEnvironment.getApplication(), FdtyStreamActivity.class).putExtra(ParamsUtil.KEY_PARAMS, params);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached before the wait.
        FdtyStreamActivity stream = Robolectric.buildActivity(FdtyStreamActivity.class, room).setup().get();
        // The 排行榜 text appearing anywhere in the window is taken to mean the tabs are ready.
        assertTrue("room tabs", AppDriver.runUntil(() ->
                AppDriver.texts(stream.getWindow().getDecorView()).contains("排行榜"), 20_000));
        return stream;
    }

    private static void selectTab(FdtyStreamActivity stream, String name) {
        // findByText returns the label itself and its parent gets the click, so the tab's listener
        // must sit one level above the label; a missing label makes getParent throw instead of
        // failing an assertion.
        View tab = AppDriver.findByText(stream.getWindow().getDecorView(), name);
        assertTrue(((View) tab.getParent()).performClick());
    }

    @Test
    public void theAnchorTabShowsTheAnchorsProfile() {
        FdtyStreamActivity stream = openRoom();
        selectTab(stream, "主播");
        // A fragment's view is null until it is created, so such fragments are skipped and false
        // makes runUntil check again; the first AnchorInfoNewFragment with a view decides the
        // result.
        assertTrue("the anchor's profile", AppDriver.runUntil(() -> {
            for (Fragment f : stream.getSupportFragmentManager().getFragments()) {
                if (f instanceof AnchorInfoNewFragment && f.getView() != null) {
                    String texts = AppDriver.texts(f.getView());
                    // 粉丝 8 is the label joined with fans 8 from the detail.
                    return texts.contains("测试主播乙") && texts.contains("粉丝 8") && texts.contains("今晚聊季后赛");
                }
            }
            return false;
        }, 20_000));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void theRankTabListsTheContributorsOfThisAnchorAndTheFansBoardByDayAndWeek() {
        LoginManager.setUserInfo(new Gson().fromJson(LiveChatTest.USER, UserInfo.class));
        // The day board answers with nicknames 日榜一 to 日榜四, made by replacing 粉丝 in FANS.
        server.put("live-product/app/v1/getFansRank", FANS.replace("粉丝", "日榜"));
        server.put("live-product/app/v1/getPrimaryContributionRank", "[{\"nickname\":\"贡献者甲\",\"anchorContribution\":\"12000\"},"
                + "{\"nickname\":\"贡献者乙\",\"anchorContribution\":\"300\"}]");
        FdtyStreamActivity stream = openRoom();
        selectTab(stream, "排行榜");
        assertTrue("contributors of the stand-in", AppDriver.runUntil(() -> {
            for (Fragment f : stream.getSupportFragmentManager().getFragments()) {
                if (f instanceof AnchorRankFragment && f.getView() != null) {
                    // Of the fragment's RecyclerViews, the one whose adapter is an
                    // AnchorRankAdapter holds contributors; its data is checked rather than drawn
                    // text, so the row need not be bound yet.
                    RecyclerView rv = AppDriver.find(f.getView(), RecyclerView.class, r -> r.getAdapter() instanceof AnchorRankAdapter);
                    if (rv != null) {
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
        // The contributor request must be for this room's anchor, with anchorId=1002 in its query.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/getPrimaryContributionRank")
                && r.query != null && r.query.contains("anchorId=1002")));

        // 粉丝榜：日榜在前，点"周榜"翻页并按周重取
        View rank = stream.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AnchorRankFragment).findFirst().get().getView();
        // 360x760 的手机上贡献榜与粉丝榜同在一页：贡献榜的第一行整行在列表里，列表在窗口底边之上
        RecyclerView contributors = AppDriver.find(rank, RecyclerView.class, r -> r.getAdapter() instanceof AnchorRankAdapter);
        // at receives the list's top-left corner in window coordinates from getLocationInWindow.
        int[] at = new int[2];
        boolean seen = AppDriver.runUntil(() -> {
            contributors.getLocationInWindow(at);
            // The first row must be laid out and end within the list, and the list must end within
            // the window: with the list at y 600, height 1000 and a root 1520 px tall, 1600 > 1520
            // fails.
            return contributors.getChildCount() > 0 && contributors.getChildAt(0).getHeight() > 0
                    && contributors.getChildAt(0).getBottom() <= contributors.getHeight() && at[1] + contributors.getHeight() <= rank.getRootView().getHeight();
        }, 5_000);
        // The list height is put in the message so a failure shows how tall it was.
        assertTrue("the contributors' first row on screen: the list " + contributors.getHeight() + " px", seen);
        assertTrue("the day board", AppDriver.runUntil(() -> fansRankShown(rank).contains("日榜四"), 20_000));
        // 前三名在头部，列表从第四名起；点第四名的"+关注"关注他
        assertEquals("日榜四", fansRankShown(rank).get(0));
        String day = AppDriver.texts(fansPage(rank));
        // 壕气 5200 is the price 5200 that every fan carries, shown after its label.
        assertTrue(day, day.contains("日榜一") && day.contains("日榜三") && day.contains("壕气 5200"));
        // 前三名的头部占满榜单的高度：滑到第四名
        RecyclerView board = AppDriver.find(fansPage(rank), RecyclerView.class, r -> true);
        // BaseQuickAdapter places headers before the data, so the header count is the adapter
        // position of the first data row; scrolling there brings the 4th row into the view tree.
        board.scrollToPosition(((FansBaseRankAdapter) board.getAdapter()).getHeaderLayoutCount());
        assertTrue("the 4th", AppDriver.runUntil(() -> AppDriver.findByText(fansPage(rank), "日榜四") != null, 5_000));
        // The row is the name label's parent, where tv_rank_pos and attention_rank are looked up.
        View fourth = (View) AppDriver.findByText(fansPage(rank), "日榜四").getParent();
        assertEquals("4", ((TextView) fourth.findViewById(R.id.tv_rank_pos)).getText().toString());
        assertTrue(fourth.findViewById(R.id.attention_rank).performClick());
        // followedRid=74 is the anchorId fan() gave the fourth fan.
        assertTrue("follow the 4th", AppDriver.runUntil(() -> server.requests().stream().anyMatch(r ->
                r.route.equals("live-product/app/v1/followAnchor") && r.body.contains("followedRid=74")), 10_000));
        // 关注成功后该行显示已关注，再点不再关注
        assertTrue("the 4th followed", AppDriver.runUntil(() -> "已关注".equals(((TextView) ((View) AppDriver.findByText(fansPage(rank), "日榜四")
                .getParent()).findViewById(R.id.attention_rank)).getText().toString()), 10_000));
        // The number of requests recorded so far marks where the second tap's requests begin.
        int follows = server.requests().size();
        assertTrue(((View) AppDriver.findByText(fansPage(rank), "日榜四").getParent()).findViewById(R.id.attention_rank).performClick());
        // The condition never holds, so runUntil uses its whole 500 budget before the check that
        // no followAnchor request came after the second tap.
        AppDriver.runUntil(() -> false, 500);
        assertTrue(server.requests().subList(follows, server.requests().size()).stream().noneMatch(r -> r.route.equals("live-product/app/v1/followAnchor")));
        // The day board must have been fetched with a query of exactly type=0.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/getFansRank") && "type=0".equals(r.query)));
        // The week answer is put before the tap so the refetch gets it.
        server.put("live-product/app/v1/getFansRank", FANS.replace("粉丝", "周榜"));
        int before = server.requests().size();
        assertTrue(AppDriver.clickText(rank, "周榜"));
        assertTrue("the week board", AppDriver.runUntil(() -> fansRankShown(rank).contains("周榜四"), 20_000));
        List<String> weekQueries = server.requests().subList(before, server.requests().size()).stream()
                .filter(r -> r.route.equals("live-product/app/v1/getFansRank")).map(r -> r.query).collect(Collectors.toList());
        // Only requests after before count, and the sole getFansRank among them must have query
        // type=1, so switching to 周榜 fetches once and does not fetch the day board again.
        assertEquals(Collections.singletonList("type=1"), weekQueries);
    }

    /**
     * Four fans with anchorIds 71 to 74; each nickname starts with 粉丝 so a test can replace that
     * word per board.
     */
    private static final String FANS = "[" + fan("一", 71) + "," + fan("二", 72) + "," + fan("三", 73) + "," + fan("四", 74) + "]";

    private static String fan(String name, int anchorId) {
        // Every fan has the same price, 5200, and isShow 1; its anchorId is what the follow
        // request is matched against.
        return "{\"anchorId\":\"" + anchorId + "\",\"nickname\":\"粉丝" + name + "\",\"price\":\"5200\",\"isShow\":\"1\",\"fansType\":\"0\"}";
    }

    /** The fans board's current page (day or week). */
    private static View fansPage(View rank) {
        ViewPager pager = AppDriver.find(rank, ViewPager.class, p -> true);
        // The first ViewPager under rank is taken as the fans board; the page's view can be null
        // before its fragment is created, which fansRankShown allows for.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The names in the list of the fans board's current page. */
    private static List<String> fansRankShown(View rank) {
        View page = fansPage(rank);
        // A missing page or list gives an empty list, so waits keep checking instead of throwing.
        RecyclerView rv = page == null ? null : AppDriver.find(page, RecyclerView.class, r -> true);
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data, so they are there even for rows not yet drawn.
        if (rv != null && rv.getAdapter() instanceof FansBaseRankAdapter) {
            ((FansBaseRankAdapter) rv.getAdapter()).getData().forEach(b -> names.add(b.getNickname()));
        }
        return names;
    }
}
