package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.mitebex.mobile1.score.ui.match.score.football.ScoreFootballSetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Job D10: the settings icon of the scores tab opens the football settings, and a switch there is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ScoreSettingsTest {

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
    public void settingsIconOpensFootballSettingsAndASwitchIsKept() {
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        View home = ScoresTabTest.openScoresTab(main);
        assertTrue(home.findViewById(R.id.ivMatchSetting).performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(ScoreFootballSetActivity.class.getName(), next.getComponent().getClassName());

        ScoreFootballSetActivity settings = Robolectric.buildActivity(ScoreFootballSetActivity.class, next).setup().get();
        View page = settings.getWindow().getDecorView();
        assertTrue(AppDriver.texts(page), AppDriver.texts(page).contains("显示排名"));
        List<MatchSettingEvent> posted = new ArrayList<>();
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observeForever(posted::add);
        assertFalse(SpUtil.getBoolean("f_matchRankShow", false));

        AppDriver.findByText(page, "显示排名").performClick();
        AppDriver.runUntil(() -> !posted.isEmpty(), 2_000);

        assertTrue(SpUtil.getBoolean("f_matchRankShow", false));
        assertEquals("f_matchRankShow", posted.get(posted.size() - 1).getKey());
    }
}
