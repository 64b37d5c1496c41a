/*
 * Tests the odds screens of a match detail: the odds tab of the football detail page, the
 * per-company change log it opens, and the screen of past matches with the same odds. Odds cells
 * are drawn by MultTextView rather than held in child TextViews, so cells reads their texts by
 * reflection and the tests check that text besides the page's visible texts. The score/v5 route
 * serves both the odds table and the change log, so a test puts a new answer on it before each
 * click that asks for a log. The skin test installs a dark skin and resets it in a finally block.
 */
package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.skin.support.SkinCompatManager;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.data.IndexParams;
import com.mitebex.mobile1.score.ui.detail.activity.FdtyFbActivity;
import com.mitebex.mobile1.score.ui.detail.activity.IndexDetailActivity;
import com.mitebex.mobile1.score.ui.detail.activity.IndexHistoryDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import server.StandInServer;

/** The odds tab of a football detail shows each company's odds; a company opens its odds changes for the match, the tab title the past matches with the same odds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MatchIndexTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The texts of all MultTextView cells below v (the view draws them itself). */
    static String cells(View v) {
        // Depth-first walk: a MultTextView adds each cell's text followed by " | ", and any
        // ViewGroup then adds its children's results in child order; other views add nothing. A
        // null cell still adds the separator, so the output keeps one slot per cell.
        StringBuilder sb = new StringBuilder();
        if (v instanceof MultTextView) {
            try {
                // The private field is read as a List of StyleString; if the field is not found,
                // the AssertionError below fails the test instead of skipping the view.
                java.lang.reflect.Field f = MultTextView.class.getDeclaredField("texts");
                f.setAccessible(true);
                for (Object cell : (java.util.List<?>) f.get(v)) {
                    sb.append(cell == null ? "" : ((StyleString) cell).getText()).append(" | ");
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // Checked apart from the MultTextView case, so a view that is both adds its own cells and
        // then its children's.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(cells(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void oddsTabShowsCompaniesAndOpensOneCompanysChanges() {
        server.put("score/v5/match/match", "{\"matchId\":1001,\"sportId\":1,\"matchStatus\":1,"
                + "\"hostTeamName\":\"红队\",\"guestTeamName\":\"蓝队\",\"matchTime\":1700000000000}");
        // the odds of the match by type: 1 handicap, 2 European, 3 over/under
        server.put("score/v5", "{\"1\":[{\"matchId\":\"1001\",\"typeId\":\"1\",\"bookId\":\"3\",\"bookName\":\"甲公司\","
                + "\"value0ForType1\":\"0.95\",\"ovalue0\":\"0.5\",\"value0ForType2\":\"0.85\","
                + "\"valueForType1\":\"0.91\",\"ovalue\":\"0.5\",\"valueForType2\":\"0.89\"}],"
                + "\"2\":[{\"matchId\":\"1001\",\"typeId\":\"2\",\"bookId\":\"4\",\"bookName\":\"乙公司\","
                + "\"value0ForType1\":\"2.1\",\"value0ForTypeX\":\"3.2\",\"value0ForType2\":\"3.5\"}],\"3\":[]}");

        // Routing only records the start request under Robolectric; the detail activity is built
        // from the recorded intent.
        RouterIntent.openMatchPage(RuntimeEnvironment.getApplication(), 1001, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FdtyFbActivity.class.getName(), next.getComponent().getClassName());
        FdtyFbActivity detailPage = Robolectric.buildActivity(FdtyFbActivity.class, next).setup().get();
        View page = detailPage.getWindow().getDecorView();
        // the odds tab is the first page: handicap table with opening and current odds; European odds to two places
        // company names come masked ("甲公*"); the odds cells are drawn by MultTextView
        assertTrue(AppDriver.texts(page), ScoresTabTest.shows(page, "甲公*", "乙公*"));
        String cells = cells(page);
        // Worked values: European 2.1, 3.2 and 3.5 must read 2.10, 3.20 and 3.50, while the
        // handicap values are checked as given.
        for (String odds : new String[]{"0.95", "0.85", "0.91", "0.89", "2.10", "3.20", "3.50"}) {
            assertTrue(cells, cells.contains(odds));
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/v5") && String.valueOf(r.query).contains("matchId=1001")));

        // the company's odds changes for this match (the same path answers the change log)
        server.put("score/v5", "[{\"matchId\":\"1001\",\"typeId\":\"1\",\"bookId\":\"3\",\"bookName\":\"甲公司\","
                + "\"valueForType1\":\"0.93\",\"ovalue\":\"0.75\",\"valueForType2\":\"0.87\",\"oddTime\":\"1699990000000\"}]");
        // The score/v5 answer was replaced just above with a change log before this click asks for
        // it.
        View company = AppDriver.findByText(page, "甲公*");
        // The name's parent view, not the name text itself, takes the click.
        assertTrue(((View) company.getParent()).performClick());
        Intent detail = AppDriver.nextStarted(detailPage, 5_000);
        assertNotNull(detail);
        assertEquals(IndexDetailActivity.class.getName(), detail.getComponent().getClassName());
        View changes = Robolectric.buildActivity(IndexDetailActivity.class, detail).setup().get().getWindow().getDecorView();
        assertTrue(AppDriver.texts(changes), ScoresTabTest.shows(changes, "甲公*"));
        assertTrue(AppDriver.runUntil(() -> cells(changes).contains("0.93") && cells(changes).contains("0.87"), 10_000));
        // The log is asked for one company and one odds type: bookId 3 of the clicked row and
        // typeId 1.
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/v5")
                && String.valueOf(r.query).contains("bookId=3") && String.valueOf(r.query).contains("typeId=1")));

        // the handicap tab's title opens the past matches with the same odds of its first company
        server.put("score/v10/historySameOdd", "{\"win\":\"3\",\"draw\":\"1\",\"lose\":\"2\",\"list\":[{\"leagueName\":\"示例联赛\","
                + "\"matchTime\":\"1690000000000\",\"hostTeamName\":\"黄队\",\"hostTeamScore\":\"2\",\"guestTeamName\":\"绿队\",\"guestTeamScore\":\"0\"}]}");
        // With only one handicap company, the first company is 甲公司, so the request must carry
        // bookId 3.
        assertTrue(AppDriver.clickText(page, "让球指数"));
        Intent history = AppDriver.nextStarted(detailPage, 5_000);
        assertNotNull(history);
        assertEquals(IndexHistoryDetailActivity.class.getName(), history.getComponent().getClassName());
        View sameOdds = Robolectric.buildActivity(IndexHistoryDetailActivity.class, history).setup().get().getWindow().getDecorView();
        // win 3, draw 1 and lose 2 in the answer must show as 3赢, 1走 and 2输.
        assertTrue(AppDriver.texts(sameOdds), ScoresTabTest.shows(sameOdds, "甲公*", "3赢", "1走", "2输", "示例联赛", "黄队", "绿队"));
        assertTrue(server.requests().stream().anyMatch(r -> r.route.equals("score/v10/historySameOdd")
                && String.valueOf(r.query).contains("bookId=3") && String.valueOf(r.query).contains("matchId=1001")));
    }

    @Test
    public void basketballSameOddsRowsShowEachScoreBesideItsTeam() {
        // a basketball match's past matches with the same odds (handicap 1, European 2, over/under 3) list the guest team first
        server.put("score/v10/historySameOdd", "{\"win\":\"1\",\"draw\":\"0\",\"lose\":\"0\",\"list\":[{\"leagueName\":\"示例联赛\","
                + "\"matchTime\":\"1690000000000\",\"hostTeamName\":\"黄队\",\"hostTeamScore\":\"101\",\"guestTeamName\":\"绿队\",\"guestTeamScore\":\"88\"}]}");
        // One answer serves all three odds types; for each, guest score 88 and host score 101 must
        // give the row "绿队 | 88-101 | 黄队".
        for (int type : new int[]{1, 2, 3}) {
            IndexParams params = new IndexParams();
            params.setMatchId("1002");
            params.setMatchType(2);
            params.setBookId("3");
            params.setBookName("甲公司");
            params.setIndexType(type);
            // The same-odds screen is launched directly with IndexParams in the params extra,
            // without opening a detail page first.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexHistoryDetailActivity.class).putExtra("params", params);
            View sameOdds = Robolectric.buildActivity(IndexHistoryDetailActivity.class, intent).setup().get().getWindow().getDecorView();
            assertTrue(type + ": " + AppDriver.texts(sameOdds), ScoresTabTest.shows(sameOdds, "绿队 | 88-101 | 黄队"));
        }
    }

    @Test
    public void basketballEuropeanSameOddsScoreTakesTheSkinTextColour() {
        server.put("score/v10/historySameOdd", "{\"win\":\"1\",\"draw\":\"0\",\"lose\":\"0\",\"list\":[{\"leagueName\":\"示例联赛\","
                + "\"matchTime\":\"1690000000000\",\"hostTeamName\":\"黄队\",\"hostTeamScore\":\"101\",\"guestTeamName\":\"绿队\",\"guestTeamScore\":\"88\"}]}");
        // a dark skin whose colours are the night halves of the app's skin_<day>_<night> colours
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The strategy maps each skin colour entry to a color_ entry named by the text after its
        // last underscore, so an entry "x_y_z" resolves to "color_z"; the skin name is returned as
        // the loaded skin.
        SkinCompatResources.getInstance().setupSkin(app.getResources(), app.getPackageName(), "dark", new SkinCompatManager.SkinLoaderStrategy() {
            @Override
            public String loadSkinInBackground(android.content.Context context, String skinName) {
                return skinName;
            }

            @Override
            public String getTargetResourceEntryName(android.content.Context context, String skinName, String entryName) {
                return "color_" + entryName.substring(entryName.lastIndexOf('_') + 1);
            }

            @Override
            public int getType() {
                return 99;
            }
        });
        try {
            IndexParams params = new IndexParams();
            params.setMatchId("1002");
            params.setMatchType(2);
            params.setBookId("3");
            params.setBookName("甲公司");
            params.setIndexType(2);
            Intent intent = new Intent(app, IndexHistoryDetailActivity.class).putExtra("params", params);
            View sameOdds = Robolectric.buildActivity(IndexHistoryDetailActivity.class, intent).setup().get().getWindow().getDecorView();
            TextView score = (TextView) AppDriver.findByText(sameOdds, "88-101");
            assertNotNull(AppDriver.texts(sameOdds), score);
            // getCurrentTextColor returns a packed ARGB int; 0xE6FFFFFF is white with alpha 0xE6,
            // so the score must take the dark skin's colour.
            assertEquals(0xE6FFFFFF, score.getCurrentTextColor());
        } finally {
            // Without the reset, the dark skin would stay set on the shared SkinCompatResources
            // instance for the tests that follow.
            SkinCompatResources.getInstance().reset();
        }
    }

    /** One change of a company's handicap odds, as the change log lists them (typeId 121: in play, 1: before the match). */
    private static String change(String typeId, String bookId, String bookName, String odds) {
        return "{\"matchId\":\"1001\",\"typeId\":\"" + typeId + "\",\"bookId\":\"" + bookId + "\",\"bookName\":\"" + bookName
                + "\",\"valueForType1\":\"" + odds + "\",\"ovalue\":\"0.5\",\"valueForType2\":\"0.88\",\"oddTime\":\"1699990000000\"}";
    }

    @Test
    public void theJumpToPreMatchButtonHidesForACompanyWithNoPreMatchChanges() {
        server.put("score/v5/match/match", "{\"matchId\":1001,\"sportId\":1,\"matchStatus\":2,"
                + "\"hostTeamName\":\"红队\",\"guestTeamName\":\"蓝队\",\"matchTime\":1700000000000}");
        // Both companies are on the odds tab so that each can later be picked on the change-log
        // page.
        server.put("score/v5", "{\"1\":[" + change("1", "3", "甲公司", "0.95") + "," + change("1", "4", "乙公司", "0.96") + "]}");
        RouterIntent.openMatchPage(RuntimeEnvironment.getApplication(), 1001, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FdtyFbActivity detailPage = Robolectric.buildActivity(FdtyFbActivity.class, next).setup().get();
        View page = detailPage.getWindow().getDecorView();
        assertTrue(AppDriver.texts(page), ScoresTabTest.shows(page, "甲公*", "乙公*"));

        // 甲's log: many in-play changes above its pre-match one, so the button jumps down to it
        StringBuilder log = new StringBuilder("[");
        // 60 in-play entries, then one pre-match entry: 61 changes, with the pre-match one last.
        for (int i = 0; i < 60; i++) {
            log.append(change("121", "3", "甲公司", "0.91")).append(",");
        }
        server.put("score/v5", log.append(change("1", "3", "甲公司", "0.95")).append("]").toString());
        assertTrue(((View) AppDriver.findByText(page, "甲公*").getParent()).performClick());
        Intent detail = AppDriver.nextStarted(detailPage, 5_000);
        IndexDetailActivity changesPage = Robolectric.buildActivity(IndexDetailActivity.class, detail).setup().get();
        View changes = changesPage.getWindow().getDecorView();
        View jump = changesPage.findViewById(com.mitebex.mobile1.score.R.id.iv_saiqian);
        // 0.91 is the in-play odds, so the log is on screen when the button is checked.
        assertTrue(AppDriver.runUntil(() -> cells(changes).contains("0.91") && jump.getVisibility() == View.VISIBLE, 10_000));

        // 乙 changed its odds only in play: there is nothing to jump to
        server.put("score/v5", "[" + change("121", "4", "乙公司", "0.77") + "," + change("121", "4", "乙公司", "0.78") + "]");
        // 乙's answer, with only typeId 121 entries, was put just above so that this tap's request
        // gets no pre-match change.
        assertNotNull(AppDriver.tapText(changes, "乙公*"));
        // Waiting until 0.91 is gone ensures 甲's log has been replaced before the button is
        // checked.
        assertTrue(AppDriver.runUntil(() -> cells(changes).contains("0.77") && !cells(changes).contains("0.91"), 10_000));
        assertEquals(View.GONE, jump.getVisibility());
    }
}
