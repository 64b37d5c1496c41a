/*
 * Covers live search end to end against a local StandInServer that is started before and stopped
 * after each test: the search icon on the live tab opens the search page, a typed keyword opens
 * the results page, and the results show the anchors, news, team and empty states from whatever
 * answer the test has put for the liveSearch route. Several tests open the search or results page
 * directly from an Intent with a "search" extra. searchAndComeBack drives one search, waits until
 * the keyword is saved in SpUtil history, and hands a cancelled result back. Every wait goes
 * through AppDriver.runUntil with a time limit in milliseconds.
 */
package com.mitebex.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.home.fragment.AnchorHomeFragment;
import com.mitebex.mobile1.main.search.activity.LiveSearchActivity;
import com.mitebex.mobile1.main.search.activity.LiveSearchResultActivity;
import com.mitebex.mobile1.main.search.fragment.LiveSearchResultAnchorFragment;
import com.mitebex.mobile1.main.search.fragment.LiveSearchResultComplexFragment;
import com.mitebex.mobile1.main.search.fragment.LiveSearchResultTeamFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** Live search from the live tab's search icon, the keyword typed, and its results. */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchTest {

    /**
     * Recreated for each test by startServer, so answers put by one test do not carry into the
     * next.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTypedKeywordOpensTheResultsWithTheAnchorsFound() {
        // Reuses LiveTabTest.liveTab, which only returns once the live tab shows its group tabs,
        // so the search icon is present before it is clicked.
        FdtyMainActivity main = AppDriver.startToMain();
        AnchorHomeFragment home = LiveTabTest.liveTab(main);
        // performClick returns true only if a click listener ran, so this fails if the icon is not
        // wired.
        assertTrue(home.getView().findViewById(R.id.iv_live_search).performClick());
        // Takes the started Intent off the shadow's queue, so the next call returns a later start
        // or null.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertNotNull("search opened", search);
        assertEquals(LiveSearchActivity.class.getName(), search.getComponent().getClassName());

        LiveSearchActivity searchPage = Robolectric.buildActivity(LiveSearchActivity.class, search).setup().get();
        EditText input = searchPage.findViewById(R.id.etInput);
        // The spaces around the keyword check the trimming: the extra asserted below must be
        // exactly "主播乙".
        input.setText("  主播乙 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(searchPage).getNextStartedActivity();
        assertNotNull("results opened", results);
        assertEquals(LiveSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("主播乙", results.getStringExtra("search"));

        // Put before the results page is built, because the page asks on setup. The three news
        // rows come in itemType order 2, 5, 1, which the row checks below rely on by index.
        server.put("live-product/app/v1/liveSearch", "{\"anchors\":[{\"anchorId\":\"1002\",\"userId\":\"u2\","
                + "\"nickname\":\"测试主播乙\",\"fans\":\"8\",\"isAttention\":\"0\",\"isLive\":\"1\"}],"
                + "\"liveRooms\":[],\"matchList\":[],\"teamList\":[],\"newsList\":[{\"id\":\"n1\",\"title\":\"主播乙谈赛事\",\"itemType\":2,\"user\":{\"nickName\":\"测试主播乙\"}},"
                + "{\"id\":\"n2\",\"title\":\"主播乙集锦\",\"itemType\":5,\"user\":{\"nickName\":\"测试主播乙\"}},"
                + "{\"id\":\"n3\",\"title\":\"主播乙快讯\",\"itemType\":1,\"user\":{\"nickName\":\"测试主播乙\"}}],\"postList\":[]}");
        LiveSearchResultActivity resultPage = Robolectric.buildActivity(LiveSearchResultActivity.class, results).setup().get();
        // Both pages have now been driven; the anchor nickname must reach the view tree within 20
        // s.
        assertTrue("the anchor found", AppDriver.runUntil(() ->
                AppDriver.texts(resultPage.getWindow().getDecorView()).contains("测试主播乙"), 20_000));
        // the news found, a list-style row and (scrolled to) a video row, neither of them pinned
        RecyclerView[] news = new RecyclerView[1];
        // Picks the RecyclerView whose own texts hold the first news title, so the anchor list is
        // not mistaken for it.
        assertTrue(AppDriver.runUntil(() -> (news[0] = AppDriver.find(resultPage.getWindow().getDecorView(), RecyclerView.class,
                r -> AppDriver.texts(r).contains("主播乙谈赛事"))) != null, 10_000));
        assertFalse(AppDriver.texts(news[0]), AppDriver.texts(news[0]).contains("置顶"));
        // Brings the second row, the itemType 5 one, into view before its title is waited for.
        news[0].scrollToPosition(1);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(news[0]).contains("主播乙集锦"), 10_000));
        // the 综合 page lays out every news row; each row holds only its own kind (one 分享 bar on the
        // list-style and video rows, none on the plain news row) and is short, not the 680-780 px of
        // all three kinds together
        assertEquals(3, news[0].getChildCount());
        for (int i = 0; i < 3; i++) {
            String row = AppDriver.texts(news[0].getChildAt(i));
            // split with limit -1 keeps trailing empty parts, so "x分享" gives two parts and one
            // count; rows 0 and 1 must count 1, row 2 must count 0.
            assertEquals(row, i < 2 ? 1 : 0, row.split("分享", -1).length - 1);
            // 400 px is below the 680-780 px the earlier comment gives for a row that holds all
            // three kinds.
            assertTrue(row, news[0].getChildAt(i).getHeight() < 400);
        }
        // Checked again after the scroll, so a row brought in later cannot carry the pinned label
        // either.
        assertFalse(AppDriver.texts(news[0]), AppDriver.texts(news[0]).contains("置顶"));
        // the line under a grouped row is drawn
        View line = news[0].getChildAt(0).findViewById(R.id.line);
        assertTrue(line.isShown() && line.getBackground() != null);
        // The search must reach the server with a keyword query parameter, whatever its encoding.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("live-product/app/v1/liveSearch")
                && r.query != null && r.query.contains("keyword=")));
    }

    @Test
    public void aSecondSearchWithResultsClearsTheEmptyPage() {
        // Opens the results page directly; no answer has been put for liveSearch yet, and the test
        // expects the empty-result text for this keyword.
        LiveSearchResultActivity resultPage = Robolectric.buildActivity(LiveSearchResultActivity.class,
                new Intent().putExtra("search", "无此人")).setup().get();
        View root = resultPage.getWindow().getDecorView();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(root).contains("换个关键词试试"), 20_000));
        // Put only after the empty page is up, so only the second search, made from the results
        // page's own input, gets an anchor.
        server.put("live-product/app/v1/liveSearch", "{\"anchors\":[{\"anchorId\":\"1002\",\"userId\":\"u2\","
                + "\"nickname\":\"测试主播乙\",\"fans\":\"8\",\"isAttention\":\"0\",\"isLive\":\"1\"}]}");
        EditText input = resultPage.findViewById(R.id.etInput);
        input.setText("主播乙");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the 综合 tab's own answer (the 主播 tab asks apart and may answer first)
        View complex = resultPage.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveSearchResultComplexFragment).findFirst().get().getView();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(complex).contains("测试主播乙"), 20_000));
        // The whole window is checked, so the empty text must be gone from every tab, not only the
        // 综合 one.
        assertFalse(AppDriver.texts(root), AppDriver.texts(root).contains("换个关键词试试"));
        // the 主播 tab shows its rows alone, with no spinner or 暂无相关主播 over them
        BaseRcvFragment anchors = (BaseRcvFragment) resultPage.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveSearchResultAnchorFragment).findFirst().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(anchors.getView()).contains("测试主播乙"), 20_000));
        // The placeholder holds the spinner and the empty text, so it must not be shown once rows
        // arrive.
        assertFalse(AppDriver.texts(anchors.getView()), anchors.getPlaceholderView().isShown());
    }

    @Test
    public void aNewSearchOnTheResultsUpdatesTheTeamTabAndClearsTheOldAnchors() {
        // The first keyword's answer fills the 主播 tab, so there are old rows to drop later.
        server.put("live-product/app/v1/liveSearch", "{\"anchors\":[{\"anchorId\":\"1002\",\"userId\":\"u2\","
                + "\"nickname\":\"测试主播乙\",\"fans\":\"8\",\"isAttention\":\"0\",\"isLive\":\"1\"}],\"matchList\":[]}");
        LiveSearchResultActivity resultPage = Robolectric.buildActivity(LiveSearchResultActivity.class,
                new Intent().putExtra("search", "主播乙")).setup().get();
        // The view is kept across the new search, which relies on the tab's fragment being updated
        // in place, not replaced.
        View anchors = tab(resultPage, LiveSearchResultAnchorFragment.class);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(anchors).contains("测试主播乙"), 20_000));
        // The second answer has no anchors and one team, so each tab must change for the new
        // keyword.
        server.put("live-product/app/v1/liveSearch", "{\"anchors\":[],\"matchList\":[],"
                + "\"teamList\":[{\"teamId\":\"t1\",\"teamName\":\"测试球队甲\",\"sportId\":1}]}");
        EditText input = resultPage.findViewById(R.id.etInput);
        input.setText("球队甲");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the 球队 tab follows the new keyword, and the 主播 tab drops the old keyword's rows
        View teams = tab(resultPage, LiveSearchResultTeamFragment.class);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(teams).contains("测试球队甲"), 20_000));
        // An empty anchors list must give the tab's empty text, and the old nickname must be gone.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(anchors).contains("暂无相关主播"), 20_000));
        assertFalse(AppDriver.texts(anchors), AppDriver.texts(anchors).contains("测试主播乙"));
    }

    /**
     * Returns the view of the first fragment of the given type; get() throws
     * NoSuchElementException if none is attached.
     */
    private static View tab(LiveSearchResultActivity resultPage, Class<?> type) {
        return resultPage.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
    }

    @Test
    public void aKeywordBackFromItsResultsClearsTheEmptySearchPage() {
        // no history and no hot searches: 暂无数据
        LiveSearchActivity searchPage = Robolectric.buildActivity(LiveSearchActivity.class).setup().get();
        View placeholder = searchPage.findViewById(R.id.placeholder);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(placeholder).contains("暂无数据"), 20_000));
        searchAndComeBack(searchPage, "主播乙");
        // back on the search page, the keyword is the history's row, with no 暂无数据 over it
        View history = searchPage.findViewById(R.id.rvHistory);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(history).contains("主播乙"), 20_000));
        // isShown also checks every parent, so a hidden container counts as hidden.
        assertFalse(AppDriver.texts(placeholder), placeholder.isShown());
    }

    @Test
    public void theHistoryAndClearHistoryShowAboveTheHotWordsOnlyWithHistory() {
        // The hot words answer is a bare JSON array of objects with a content field.
        server.put("live-product/app/v1/getSearchPopular", "[{\"content\":\"热门词\"}]");
        LiveSearchActivity searchPage = Robolectric.buildActivity(LiveSearchActivity.class).setup().get();
        View hotTitle = searchPage.findViewById(R.id.tvHotSearch);
        View clear = searchPage.findViewById(R.id.llClearHistory);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(searchPage.findViewById(R.id.rvHot)).contains("热门词"), 20_000));
        // no history: no 清空历史
        assertFalse(clear.isShown());
        searchAndComeBack(searchPage, "主播乙");
        // the history row and 清空历史 lie above the 热门搜索 heading
        View history = searchPage.findViewById(R.id.rvHistory);
        // A zero height would mean the history list is shown but takes no room, so height is
        // waited on too.
        assertTrue(AppDriver.runUntil(() -> history.isShown() && history.getHeight() > 0
                && AppDriver.texts(history).contains("主播乙"), 20_000));
        assertTrue(clear.isShown());
        // Compares screen positions: both the clear row and the history list must end at or above
        // the heading's top.
        assertTrue(AppDriver.bottom(clear) <= AppDriver.top(hotTitle) && AppDriver.bottom(history) <= AppDriver.top(hotTitle));
    }

    /** Searches the keyword, opens its results, waits until it is saved as history and comes back. */
    private static void searchAndComeBack(LiveSearchActivity searchPage, String keyword) {
        // Types into the page's input and fires the IME search action, as the keyboard's search
        // key would.
        EditText input = searchPage.findViewById(R.id.etInput);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(searchPage).getNextStartedActivity();
        // The results page is built so that it saves the keyword as history; its activity is not
        // kept.
        Robolectric.buildActivity(LiveSearchResultActivity.class, results).setup();
        // Polls the stored history string under this key until it contains the keyword, with an
        // empty string as its default.
        assertTrue(AppDriver.runUntil(() -> SpUtil.getString("key_live_search_history", "").contains(keyword), 20_000));
        // Hands RESULT_CANCELED back as if the results page had closed, which returns the search
        // page to the front.
        shadowOf(searchPage).receiveResult(results, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void aBlankKeywordOpensNothing() {
        LiveSearchActivity searchPage = Robolectric.buildActivity(LiveSearchActivity.class).setup().get();
        EditText input = searchPage.findViewById(R.id.etInput);
        // A keyword of spaces only must count as blank once trimmed.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The condition is always false, so this just lets posted work run for 300 ms; its result
        // is ignored.
        AppDriver.runUntil(() -> false, 300);
        // null here means no activity was started by the blank search.
        assertEquals(null, shadowOf(searchPage).getNextStartedActivity());
    }
}
