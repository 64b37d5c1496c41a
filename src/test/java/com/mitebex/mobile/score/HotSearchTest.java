/*
 * Drives the scores tab's search screen through the app's UI against a server whose routes each
 * test fills with JSON before the screen asks for them. Each test builds the search activity with
 * Robolectric, types or taps a keyword, polls the view tree until the expected text shows, and
 * then checks the requests the server logged. Robolectric only records a started activity, so the
 * first test reads the recorded intent and builds the next screen from it.
 */
package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.score.ui.home.ui.HotSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** The search icon of the scores tab finds matches by a keyword the user types. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HotSearchTest {

    private StandInServer server;

    /**
     * A new server starts from the same data folder before each test, so routes put by one test do
     * not carry over to the next.
     */
    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchFromTheScoresTabListsTheMatchesFound() {
        // The one match has host score 3 and guest score 1, which the result list is expected to
        // show as "3 - 1".
        server.put("live-product/anonymous/v1/search", "{\"matchList\":[{\"matchId\":\"7001\",\"sportType\":\"1\","
                + "\"leagueName\":\"搜索联赛\",\"matchTime\":\"1765000000000\",\"status\":\"2\",\"statusCode\":\"1\","
                + "\"hostTeamName\":\"山队\",\"guestTeamName\":\"海队\",\"hostTeamScore\":\"3\",\"guestTeamScore\":\"1\"}]}");
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        View home = ScoresTabTest.openScoresTab(main);
        assertTrue(home.findViewById(R.id.ivMatchSearch).performClick());
        // The click only records the intent that starts the search screen; it is fetched here and
        // launched by hand below.
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(HotSearchActivity.class.getName(), next.getComponent().getClassName());

        HotSearchActivity search = Robolectric.buildActivity(HotSearchActivity.class, next).setup().get();
        View page = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.etInput)).setText("山队");
        assertTrue(search.findViewById(R.id.ivSearch).performClick());

        boolean found = AppDriver.runUntil(() -> {
            String t = AppDriver.texts(page);
            return t.contains("山队") && t.contains("海队") && t.contains("3 - 1");
        }, 20_000);
        // The page's texts are the failure message, so a timeout shows what the screen held
        // instead.
        assertTrue(AppDriver.texts(page), found);
        assertTrue(server.requests().stream().anyMatch(r -> r.route.endsWith("v1/search")
                && r.body != null && r.body.contains("山队")));
    }

    @Test
    public void theHistoryAndClearHistoryShowAboveTheHotWordsOnlyWithHistory() {
        server.put("score/v10/followTournament/hot", "[\"热门联赛\"]");
        HotSearchActivity search = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        View page = search.getWindow().getDecorView();
        // Waiting for the hot word first means the page has finished its first load before the
        // history checks.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page.findViewById(R.id.rvHot)).contains("热门联赛"), 20_000));
        View hotTitle = page.findViewById(R.id.tvHotSearch);
        View clear = page.findViewById(R.id.llClearHistory);
        View history = page.findViewById(R.id.rvHistory);
        // no history: no 清空历史
        assertFalse(clear.isShown());
        EditText input = search.findViewById(R.id.etInput);
        input.setText("山队");
        // The editor action plays the keyboard's search key; emptying the box afterwards brings
        // the page back from results to the history view.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        input.setText("");
        // back on the history page: the keyword's row and 清空历史 lie above the 热门搜索 heading
        assertTrue(AppDriver.runUntil(() -> history.isShown() && history.getHeight() > 0
                && AppDriver.texts(history).contains("山队"), 20_000));
        assertTrue(clear.isShown());
        // Pixel positions: both the clear row and the history list must end at or above the hot
        // heading's top.
        assertTrue(AppDriver.bottom(clear) <= AppDriver.top(hotTitle) && AppDriver.bottom(history) <= AppDriver.top(hotTitle));
    }

    @Test
    public void aHotWordLongerThanTheBoxFillsWhatFitsAndIsSearched() {
        // The word has 15 characters: the hot list shows the first 6, "2025赛季", the box keeps 12,
        // and the search request carries all 15.
        String word = "2025赛季英格兰足球超级联赛";
        server.put("score/v10/followTournament/hot", "[\"" + word + "\"]");
        HotSearchActivity search = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        View hot = search.findViewById(R.id.rvHot);
        // the hot list shows the word's first 6 characters
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(hot).contains(word.substring(0, 6)), 20_000));
        // Tapping the visible prefix must both search with the full word and put the word into the
        // box.
        assertNotNull(AppDriver.tapText(hot, word.substring(0, 6)));
        assertTrue(AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.endsWith("v1/search")
                && r.body != null && r.body.contains(word)), 20_000));
        // the box holds its 12 characters, the cursor after them
        EditText input = search.findViewById(R.id.etInput);
        assertEquals(word.substring(0, 12), input.getText().toString());
        assertEquals(12, input.getSelectionEnd());
    }
}
