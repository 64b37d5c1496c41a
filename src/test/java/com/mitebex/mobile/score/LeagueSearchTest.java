/*
 * Checks the data tab's league search: from the main screen the 数据 tab is picked, its search icon
 * launches the search activity, and a keyword typed there must list the leagues the key route
 * returns and open a league's page on tap. The second test launches the search activity directly
 * and checks that a long hot word is cut to fit the list and the box yet still sends a key
 * request. Each screen reached by a click is built from the intent Robolectric recorded.
 */
package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;
import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** The data tab's search finds leagues by a typed keyword, and a result opens the league page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LeagueSearchTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Started fresh for each test from the same data folder; whatever a test puts ends when
        // stopServer stops it.
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchFindsLeaguesAndOpensTheLeaguePage() {
        // The two leagues have different sportId values and both contain "英", so both rows must
        // show for one keyword.
        server.put("score/v10/followTournament/key", "[{\"sportId\":\"1\",\"tournamentId\":\"36\",\"seasonId\":\"2025\",\"cnName\":\"英超联赛\"},"
                + "{\"sportId\":\"2\",\"tournamentId\":\"77\",\"seasonId\":\"2025\",\"cnName\":\"英国篮球联赛\"}]");
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        TabSelector<?> tabs = main.findViewById(R.id.tab_selector);
        assertTrue(ScoresTabTest.tap(tabs, "数据"));
        View search = main.findViewById(R.id.iv_search);
        assertTrue(AppDriver.runUntil(() -> search.isShown(), 10_000));
        assertTrue(search.performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(MatchSearchActivity.class.getName(), next.getComponent().getClassName());

        MatchSearchActivity activity = Robolectric.buildActivity(MatchSearchActivity.class, next).setup().get();
        View page = activity.getWindow().getDecorView();
        EditText input = activity.findViewById(R.id.etInput);
        input.setText("英");
        // The keyboard search action sends the query; the log must then hold a key request whose
        // query has a key= parameter.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        boolean found = AppDriver.runUntil(() -> {
            String rows = ScoresTabTest.rowTexts(page);
            return rows.contains("英超联赛") && rows.contains("英国篮球联赛");
        }, 20_000);
        // Page texts and row texts both go into the failure message, so a timeout shows what was
        // listed.
        assertTrue(AppDriver.texts(page) + " rows: " + ScoresTabTest.rowTexts(page), found);
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/v10/followTournament/key")
                && r.query != null && r.query.contains("key=")));

        assertTrue(ScoresTabTest.tap(page, "英超联赛"));
        Intent league = AppDriver.nextStarted(activity, 5_000);
        assertNotNull(league);
        assertEquals(MatchLibDetailActivity.class.getName(), league.getComponent().getClassName());
        // The league id comes from the tapped row's tournamentId, "36" for 英超联赛, inside the
        // serializable params extra.
        assertEquals("36", ((MatchLibDetailParams) league.getSerializableExtra("params")).getLeagueId());
    }

    @Test
    public void aHotLeagueLongerThanTheBoxFillsWhatFitsAndIsSearched() {
        // 15 characters: the hot list shows the first 6, "2025赛季", and the box keeps the first 12,
        // "2025赛季英格兰足球超".
        String word = "2025赛季英格兰足球超级联赛";
        server.put("score/v10/followTournament/hot", "[\"" + word + "\"]");
        MatchSearchActivity activity = Robolectric.buildActivity(MatchSearchActivity.class).setup().get();
        View hot = activity.findViewById(R.id.rvHot);
        // the hot list shows the word's first 6 characters
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(hot).contains(word.substring(0, 6)), 20_000));
        assertNotNull(AppDriver.tapText(hot, word.substring(0, 6)));
        // Only the route is checked here, not whether the request carries the full word.
        assertTrue(AppDriver.runUntil(() -> server.requests().stream().anyMatch(r -> r.route.equals("score/v10/followTournament/key")), 20_000));
        // the box holds its 12 characters, the cursor after them
        EditText input = activity.findViewById(R.id.etInput);
        assertEquals(word.substring(0, 12), input.getText().toString());
        assertEquals(12, input.getSelectionEnd());
    }
}
