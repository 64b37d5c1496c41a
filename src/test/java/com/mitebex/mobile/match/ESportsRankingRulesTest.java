/*
 * Checks the team ranking on a LoL league's data page, opened through RouterIntent.openGameDetail
 * for league 31 and switched to its 数据榜 tab. At first the table lists 甲队 (matchCount 10) above 乙队
 * (8). After the KDA header is tapped, 乙队 (kda 5.5) comes above 甲队 (2.0). The rank route must be
 * requested only once, so the new order has to come from re-sorting the rows already loaded.
 * teamPanel walks the view tree for the table that holds its rows.
 */
package com.mitebex.mobile.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.widget.excelpanel.ExcelPanel;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.ui.activity.GameDataDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** Rules of the league data rankings: the table's default order and re-sorting on a tapped column. */
@RunWith(RobolectricTestRunner.class)
public class ESportsRankingRulesTest {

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
    public void teamRankingStartsByMatchCountAndResortsOnTheTappedColumn() {
        server.put("esport-score/data/api/v1/game/tournament/data/info", "{\"id\":\"31\",\"cnName\":\"全球总决赛\"}");
        // adWR 60 is expected to appear in the table as 60%.
        server.put("esport-score/data/api/v1/lol/tournament/team/rank",
                "[{\"teamName\":\"甲队\",\"matchCount\":10,\"kda\":2.0,\"adWR\":60},"
                        + "{\"teamName\":\"乙队\",\"matchCount\":8,\"kda\":5.5,\"adWR\":75}]");
        FdtyMainActivity main = MatchDriver.launchMain();
        RouterIntent.openGameDetail(main, 31L, MatchEnum.LOL.code, false, null);
        Intent intent = AppDriver.nextStarted(main, 5_000);
        assertNotNull(intent);
        GameDataDetailActivity page = Robolectric.buildActivity(GameDataDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();

        View dataTab = AppDriver.findByText(root, "数据榜");
        assertNotNull(dataTab);
        ((View) dataTab.getParent()).performClick(); // the tab holds its title
        // A one-slot array lets the lambda hand back the panel it found, since a lambda cannot
        // assign a local variable.
        ExcelPanel[] panel = new ExcelPanel[1];
        assertTrue(AppDriver.runUntil(() -> (panel[0] = teamPanel(root)) != null, 10_000));
        String table = AppDriver.texts(panel[0]);
        // indexOf is checked against zero first: a missing 甲队 gives -1, which is below any index
        // and would pass the order check on its own.
        assertTrue(table, table.indexOf("甲队") >= 0 && table.indexOf("甲队") < table.indexOf("乙队"));
        assertTrue(table, table.contains("场次") && table.contains("KDA") && table.contains("60%"));

        View kdaTitle = AppDriver.findByText(panel[0], "KDA");
        ((View) kdaTitle.getParent()).findViewById(R.id.ll_root).performClick();
        // The condition never holds, so this wait is only a 200 ms pause for the re-sort to reach
        // the table, and its result is not checked.
        AppDriver.runUntil(() -> false, 200);
        table = AppDriver.texts(panel[0]);
        assertTrue(table, table.indexOf("乙队") < table.indexOf("甲队"));
        // Exactly one rank request shows that the second order came from re-sorting on the page,
        // not from a new request.
        assertEquals(1, server.requests().stream().filter(r -> r.route.equals("esport-score/data/api/v1/lol/tournament/team/rank")).count());
    }

    /** The team ranking table once its rows are in. */
    private static ExcelPanel teamPanel(View v) {
        // This is a depth-first search in which a panel counts only when it is shown and already
        // holds 甲队. A hidden or still empty panel therefore lets the search go on into other
        // branches, and a null result keeps the caller's wait running.
        if (v instanceof ExcelPanel && v.isShown() && AppDriver.texts(v).contains("甲队")) {
            return (ExcelPanel) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ExcelPanel found = teamPanel(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
