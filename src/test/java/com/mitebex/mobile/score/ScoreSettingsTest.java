/*
 * Exercises the score settings pages reached from the scores tab. The first test opens the
 * football settings from the settings icon and listens on the key_setting_event_football
 * LiveEventBus channel. It checks that each switch tap writes its SpUtil key and posts an event
 * with that key, and that the language dialog changes the process-wide Constants.ScoreSetConstant
 * values, which are set back at the end. The second test runs on a 320×470 dp screen and passes
 * the basketball and tennis pages to tapRows. tapRows scrolls each listed row into view and taps
 * it by finger; the test then checks that the eSports page's ll_Language_switch row opens its
 * dialog.
 */
package com.mitebex.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.mitebex.mobile1.match.ui.activity.ScoreFootballTipsActivity;
import com.mitebex.mobile1.match.widget.ScoreESportSetTypeSettingDialog;
import com.mitebex.mobile1.score.common.event.MatchSettingEvent;
import com.mitebex.mobile1.score.ui.match.score.ScoreUtils;
import com.mitebex.mobile1.score.ui.match.score.basketball.ScoreBasketballSetActivity;
import com.mitebex.mobile1.score.ui.match.score.football.ScoreFootballSetActivity;
import com.mitebex.mobile1.score.ui.match.score.tennis.ScoreTennisballSetActivity;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreBasketballSetIndexDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreBasketballSetLanguageDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreBasketballSetMatchRemainDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreFootballSetOddCompanyDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreTennisBallSetLanguageDialog;
import com.mitebex.mobile1.score.ui.match.score.widget.ScoreTennisBaseBallSetMatchRemainDialog;
import com.mitebex.mobile1.score.utils.Constants;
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

/** The settings icon of the scores tab opens the football settings, and a switch there is kept. */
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
        // performClick returns true only when a click listener ran, so this also proves the icon
        // has one.
        assertTrue(home.findViewById(R.id.ivMatchSetting).performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertNotNull(next);
        assertEquals(ScoreFootballSetActivity.class.getName(), next.getComponent().getClassName());

        ScoreFootballSetActivity settings = Robolectric.buildActivity(ScoreFootballSetActivity.class, next).setup().get();
        View page = settings.getWindow().getDecorView();
        assertTrue(AppDriver.texts(page), AppDriver.texts(page).contains("显示排名"));
        // Collects every event posted on the football settings channel; observeForever needs no
        // lifecycle owner.
        List<MatchSettingEvent> posted = new ArrayList<>();
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observeForever(posted::add);
        // The key reads false before the tap, so the true read after the click comes from the tap.
        assertFalse(SpUtil.getBoolean("f_matchRankShow", false));

        AppDriver.findByText(page, "显示排名").performClick();
        // The post is awaited before SpUtil is read.
        AppDriver.runUntil(() -> !posted.isEmpty(), 2_000);

        assertTrue(SpUtil.getBoolean("f_matchRankShow", false));
        // The last event is checked, not the first, so an earlier post cannot satisfy it.
        assertEquals("f_matchRankShow", posted.get(posted.size() - 1).getKey());

        // The time sort is on by default; turning it off reaches the sort type the lists send.
        AppDriver.findByText(page, "按时间排序").performClick();
        AppDriver.runUntil(() -> "f_matchSort".equals(posted.get(posted.size() - 1).getKey()), 2_000);
        // The default passed is true, so a false result can only come from a stored value.
        assertFalse(SpUtil.getBoolean("f_matchSort", true));
        // Turning the time sort off must also leave showLogo false in the shared constants.
        assertFalse(Constants.ScoreSetConstant.Companion.getShowLogo());

        // A language chosen here names the football rows from now on.
        ((View) AppDriver.findByText(page, "语言").getParent()).performClick();
        ((AlertDialog) AppDriver.latestDialog()).getListView().performItemClick(null, 1, 1);
        // Choosing item 1 in the language list must set the count to 2.
        assertEquals(2, Constants.ScoreSetConstant.Companion.getSetCount());
        // Back to the process defaults for the tests that follow in this JVM.
        Constants.ScoreSetConstant.Companion.setShowLogo(true);
        Constants.ScoreSetConstant.Companion.setSetCount(3);
    }

    /**
     * On a small phone the 篮球 settings (from the icon on 篮球) and the 网球 settings keep the bar on top, every
     * switch is named, and a finger scrolls to each row the page listens to and opens its choice with a tap; the
     * 电竞 settings' row that opens 比分排版 is named so.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onASmallPhoneEachSettingsRowIsReachedAndOpensItsChoice() {
        FdtyMainActivity main = AppDriver.launchMain(new Intent()).get();
        View home = ScoresTabTest.openScoresTab(main);
        // 篮球 is selected first, and the settings icon must then open the basketball settings.
        assertTrue(ScoresTabTest.tap(home, "篮球"));
        assertTrue(home.findViewById(R.id.ivMatchSetting).performClick());
        Intent next = AppDriver.nextStarted(main, 5_000);
        assertEquals(ScoreBasketballSetActivity.class.getName(), next.getComponent().getClassName());
        // Row ids and the class each row opens are paired by index: the language row opens the
        // language dialog, the tips row opens ScoreFootballTipsActivity, and so on.
        tapRows(Robolectric.buildActivity(ScoreBasketballSetActivity.class, next).setup().get(),
                new int[]{R.id.ll_Language_switch, R.id.ll_odd_type, R.id.linear_ods_company, R.id.ll_match_push,
                        R.id.ll_match_remain_basketball, R.id.tipsOutApp},
                ScoreBasketballSetLanguageDialog.class, ScoreBasketballSetIndexDialog.class, ScoreFootballSetOddCompanyDialog.class,
                ScoreBasketTennisBaseBallSetPushDialog.class, ScoreBasketballSetMatchRemainDialog.class, ScoreFootballTipsActivity.class);

        // openSetActivity is called directly with 5, and the next Intent must be for the tennis
        // settings.
        ScoreUtils.openSetActivity(5, main);
        next = AppDriver.nextStarted(main, 5_000);
        assertEquals(ScoreTennisballSetActivity.class.getName(), next.getComponent().getClassName());
        tapRows(Robolectric.buildActivity(ScoreTennisballSetActivity.class, next).setup().get(),
                new int[]{R.id.ll_Language_switch, R.id.ll_match_push, R.id.ll_match_remain_tennis, R.id.tipsOutApp},
                ScoreTennisBallSetLanguageDialog.class, ScoreBasketTennisBaseBallSetPushDialog.class,
                ScoreTennisBaseBallSetMatchRemainDialog.class, ScoreFootballTipsActivity.class);

        // With -2 the started page is MatchNoticeConfigESportsActivity, whose ll_Language_switch
        // row must read 比分排版 and open the type dialog.
        ScoreUtils.openSetActivity(-2, main);
        next = AppDriver.nextStarted(main, 5_000);
        View eSports = Robolectric.buildActivity(MatchNoticeConfigESportsActivity.class, next).setup().get().findViewById(R.id.ll_Language_switch);
        assertTrue(AppDriver.texts(eSports), AppDriver.texts(eSports).contains("比分排版"));
        assertTrue(eSports.performClick());
        assertTrue(AppDriver.latestDialog() instanceof ScoreESportSetTypeSettingDialog);
        assertTrue(AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView()).contains("比分排版"));
    }

    /** Each row in turn: dragged up into view under the bar, tapped by finger, it opens the page or dialog given. */
    private static void tapRows(Activity page, int[] rows, Class<?>... opens) {
        View content = page.findViewById(android.R.id.content);
        View bar = page.findViewById(R.id.commonTitleBar);
        // The content and the title bar must start at the same y, which keeps the bar at the top
        // of the page.
        assertEquals(AppDriver.top(content), AppDriver.top(bar));
        // The assertNull below needs that no CheckBox with empty text is found in the content.
        CheckBox unnamed = AppDriver.find(content, CheckBox.class, c -> c.getText().length() == 0);
        assertNull("a switch with no name", unnamed);
        // rows and opens are read side by side by index, so opens needs an entry for every row.
        for (int i = 0; i < rows.length; i++) {
            View row = page.findViewById(rows[i]);
            // At most 8 drags, stopping as soon as the row's bottom is inside the content; a row
            // still below after 8 drags fails the bounds check.
            for (int drags = 0; drags < 8 && AppDriver.bottom(row) > AppDriver.bottom(content); drags++) {
                AppDriver.dragUp(page);
            }
            // The message gives the bar, row and page positions, so a failure shows where the row
            // ended up.
            String at = opens[i].getSimpleName() + ": bar to " + AppDriver.bottom(bar) + ", row " + AppDriver.top(row)
                    + ".." + AppDriver.bottom(row) + ", page to " + AppDriver.bottom(content);
            // Each row must be at least 40 dp tall: 40 times the density, so 120 px at density 3.
            assertTrue(at, row.getHeight() >= 40 * row.getResources().getDisplayMetrics().density);
            // The whole row must lie between the bar's bottom and the content's bottom before it
            // is tapped.
            assertTrue(at, AppDriver.top(row) >= AppDriver.bottom(bar) && AppDriver.bottom(row) <= AppDriver.bottom(content));
            AppDriver.fingerTap(page, row);
            Class<?> wanted = opens[i];
            // Passes when the newest dialog is showing and is of the wanted class, or when the
            // peeked next started activity is the wanted page; peeking leaves the Intent in place,
            // and && binds tighter than ||.
            assertTrue(at, AppDriver.runUntil(() -> {
                Dialog d = AppDriver.latestDialog();
                Intent started = shadowOf(page).peekNextStartedActivity();
                return d != null && d.isShowing() && wanted.isInstance(d)
                        || started != null && wanted.getName().equals(started.getComponent().getClassName());
            }, 5_000));
            // The newest dialog is closed before the next row is tried.
            AppDriver.latestDialog().dismiss();
        }
    }
}
