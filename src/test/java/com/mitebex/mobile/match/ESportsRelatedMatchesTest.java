/*
 * Checks the related e-sports matches sheet. The match list is handed over as JSON through
 * TempDataHolder before the sheet is built, and the current match m7 rides in the intent under
 * matchInfo. The test checks both rows and the BO3 label, then taps the first row's star, which
 * must send a points request for r1. After two seconds it taps the second row, which must start
 * LolDetailESportsActivity for r2 and finish the sheet.
 */
package com.mitebex.mobile.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.ui.activity.LolDetailESportsActivity;
import com.mitebex.mobile1.match.ui.dialog.ESportMatchRelateActivityDialog;
import com.mitebex.mobile1.utils.TempDataHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** The related e-sports matches sheet (matches handed over through TempDataHolder, the match in the intent). */
@RunWith(RobolectricTestRunner.class)
public class ESportsRelatedMatchesTest {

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
    public void sheetListsTheMatchesFollowsOneAndOpensAnother() {
        int lol = MatchEnum.LOL.code;
        // This must be stored before the activity is built, because the rows come from here and
        // not from the intent; bo 3 is expected to appear as BO3.
        TempDataHolder.putData("[{\"matchId\":\"r1\",\"matchType\":" + lol + ",\"hostName\":\"红队\",\"awayName\":\"蓝队\",\"bo\":3,\"leagueName\":\"春季赛\"},"
                + "{\"matchId\":\"r2\",\"matchType\":" + lol + ",\"hostName\":\"白队\",\"awayName\":\"黑队\",\"bo\":5,\"leagueName\":\"春季赛\"}]");
        // Only the id and the league name are filled in, and Gson leaves the other MatchInfo
        // fields at their defaults.
        MatchInfo match = new Gson().fromJson("{\"matchId\":\"m7\",\"leagueName\":\"春季赛\"}", MatchInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ESportMatchRelateActivityDialog.class)
                .putExtra("matchInfo", match);

        ESportMatchRelateActivityDialog sheet = Robolectric.buildActivity(ESportMatchRelateActivityDialog.class, intent).setup().get();
        View root = sheet.getWindow().getDecorView();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // Waiting for a bound child, not just for the adapter count, makes sure row views exist
        // before texts are read and a row is tapped.
        assertTrue(AppDriver.runUntil(() -> list.getChildCount() > 0, 5_000));
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = AppDriver.texts(root);
        assertTrue(shown, shown.contains("春季赛") && shown.contains("红队") && shown.contains("蓝队") && shown.contains("BO3"));

        list.getChildAt(0).findViewById(R.id.hisfrStarIv).performClick();
        assertTrue(AppDriver.runUntil(() -> server.requests().toString().contains("score/v5/match/points"), 10_000));
        // The request body carries r1, which ties the star to the first row rather than to the
        // sheet's own match m7.
        assertTrue(server.requests().toString(), server.requests().toString().contains("\"matchId\":\"r1\""));

        list.scrollToPosition(1);
        // findViewHolderForAdapterPosition returns null for a position with no bound view, so the
        // test scrolls first and waits for the holder.
        assertTrue(AppDriver.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null, 5_000));
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(AppDriver.texts(second), AppDriver.texts(second).contains("黑队"));
        AppDriver.advance(Duration.ofSeconds(2)); // a quick second tap is ignored
        second.performClick();
        // The next started activity is read from the sheet's shadow, because the sheet starts the
        // detail page itself before it finishes.
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LolDetailESportsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r2", next.getStringExtra("matchId"));
        assertTrue(sheet.isFinishing());
    }
}
