/*
 * Checks the expert search page in two ways. Reached from the tips tab's 搜索 entry, a keyword
 * submitted with the keyboard's search action lists the server's matches, and an empty answer
 * shows 暂无搜索结果. Built on its own, the page hides 清空历史 until a search has been made, then places
 * the history list and that button above the 热门搜索 heading. The search answer is set in setup and
 * shared by both tests, while the hot words are set in the second test only.
 */
package com.mitebex.mobile.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.view.ui.activity.MaterialSpecialSearchActivity;
import com.mitebex.mobile1.material.view.ui.home.MaterialHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** Searching experts from the tips tab. */
@RunWith(RobolectricTestRunner.class)
public class ExpertSearchTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        // Every search in this class gets one expert, until the first test swaps in an empty list.
        server.put("news/app/material/getMaterialSpecialSearch",
                "[{\"userId\":8002,\"nickname\":\"示例分析师\",\"headImgUrl\":\"\",\"personalDesc\":\"篮球大小分\",\"isAttention\":false}]");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchingAnExpertShowsTheServersMatches() {
        FdtyMainActivity main = AppDriver.startToMain();
        MaterialHomeFragment home = TipsMain.openTipsTab(main, "搜索");
        assertTrue(AppDriver.clickText(home.getView(), "搜索"));
        Intent next = AppDriver.nextStarted(main, 10_000);
        assertNotNull(next);
        assertEquals(MaterialSpecialSearchActivity.class.getName(), next.getComponent().getClassName());
        MaterialSpecialSearchActivity search = Robolectric.buildActivity(MaterialSpecialSearchActivity.class, next).setup().get();
        View page = search.getWindow().getDecorView();

        // The first EditText on the page is taken as the search box.
        EditText input = TipsMain.viewsOf(page, EditText.class).get(0);
        input.setText("分析师");
        // Calling onEditorAction directly delivers IME_ACTION_SEARCH as if the keyboard's search
        // key were pressed, and that is what starts the request here.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("示例分析师"), 10_000));
        // Only the presence of a keyword parameter is checked, not its encoded value.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("news/app/material/getMaterialSpecialSearch")
                && r.query.contains("keyword=")));

        // The route is replaced before the second search so that the same route now answers with
        // nothing.
        server.put("news/app/material/getMaterialSpecialSearch", "[]");
        input.setText("无人");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("暂无搜索结果"), 10_000));
    }

    @Test
    public void theHistoryAndClearHistoryShowAboveTheHotWordsOnlyWithHistory() {
        server.put("news/app/material/getMaterialHotSpecial", "[{\"nickname\":\"热门名家\"}]");
        // The page is built with no intent, so no search has run and the history starts empty.
        MaterialSpecialSearchActivity search = Robolectric.buildActivity(MaterialSpecialSearchActivity.class).setup().get();
        View page = search.getWindow().getDecorView();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("热门名家"), 10_000));
        View hotTitle = page.findViewById(R.id.tvHotSearch);
        View clear = page.findViewById(R.id.llClearHistory);
        View history = page.findViewById(R.id.rvHistory);
        // no history: no 清空历史
        assertFalse(clear.isShown());
        EditText input = TipsMain.viewsOf(page, EditText.class).get(0);
        input.setText("分析师");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        input.setText("");
        // back on the history page: the keyword's row and 清空历史 lie above the 热门搜索 heading
        assertTrue(AppDriver.runUntil(() -> history.isShown() && history.getHeight() > 0
                && AppDriver.texts(history).contains("分析师"), 10_000));
        assertTrue(clear.isShown());
        // This compares screen positions: each of the two views must end at or above the line
        // where the heading begins.
        assertTrue(AppDriver.bottom(clear) <= AppDriver.top(hotTitle) && AppDriver.bottom(history) <= AppDriver.top(hotTitle));
    }
}
