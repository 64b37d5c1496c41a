/*
 * Covers two ways UpdateDialog appears: the launch-time version check answered by the server, and
 * an event posted on LiveEventBus. In the first test, the prompt's text and vertical order are
 * checked, and tapping 立即更新 must replace it with UpdateProgressDialog. The package is then fetched
 * from the same local server, and once the dialog closes, the main activity must have started
 * another activity. The second test checks the forced variant, which has no cancel button and a
 * confirm label taken from R.string.e_d.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.widget.dialog.UpdateDialog;
import com.mitebex.mobile1.common.widget.dialog.UpdateProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** The update prompt and download, and the forced live-mode update prompt. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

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
    public void aNewerVersionFromTheServerIsOfferedAndDownloadedAfterConfirming() {
        // The package address uses this server's own port, so the download shows up in
        // server.requests().
        String apkUrl = "http://127.0.0.1:" + server.port() + "/download/app.apk";
        // Version 99.1.0 must compare as newer than the installed one for the prompt to show.
        server.put("support/app/update/check", "{\"version\":\"99.1.0\",\"title\":\"发现新版本\","
                + "\"msg\":\"修复了直播卡顿\",\"downloadUrl\":\"" + apkUrl + "\",\"forceUpdate\":false}");
        FdtyMainActivity main = AppDriver.startToMain();
        // The clock is moved 1 600 ms first, and then the dialog is awaited for up to 10 000 ms.
        AppDriver.advance(Duration.ofMillis(1600));
        assertTrue("update prompt", AppDriver.runUntil(
                () -> AppDriver.latestDialog() instanceof UpdateDialog && AppDriver.latestDialog().isShowing(), 10_000));
        Dialog prompt = AppDriver.latestDialog();
        String text = AppDriver.texts(prompt.getWindow().getDecorView());
        // The version is shown with a V prefix.
        assertTrue(text, text.contains("V99.1.0"));
        assertTrue(text, text.contains("修复了直播卡顿") && !text.contains("前往下载"));
        // the title stands above the message and the buttons
        int titleY = windowY(prompt.findViewById(R.id.tv_title));
        assertTrue(text, titleY < windowY(prompt.findViewById(R.id.tv_beta_upgrade_feature))
                && titleY < windowY(prompt.findViewById(R.id.tv_confirm)));

        // the user taps the prompt's word; while the package comes, the progress shows no 取消
        assertNotNull(AppDriver.tapText(prompt.getWindow().getDecorView(), "立即更新"));
        // Checked at once, with no polling: the tap itself must make the progress dialog the
        // latest one.
        assertTrue("download progress", AppDriver.latestDialog() instanceof UpdateProgressDialog);
        String progress = AppDriver.texts(AppDriver.latestDialog().getWindow().getDecorView());
        assertTrue(progress, !progress.contains("取消") && !progress.contains("前往下载"));
        assertTrue("the package is fetched", AppDriver.runUntil(() -> server.requests().stream()
                .anyMatch(r -> r.route.endsWith("download/app.apk")), 10_000));
        // The progress dialog closing marks the end of the download.
        assertTrue("download ends", AppDriver.runUntil(() -> !AppDriver.latestDialog().isShowing(), 10_000));
        // Any started activity passes, since either the installer or the install-permission screen
        // may come next.
        assertNotNull("handed to the installer or the install-permission step", AppDriver.nextStarted(main, 5_000));
    }

    /**
     * Returns the top edge of v in window coordinates; index 1 of getLocationInWindow is y.
     */
    private static int windowY(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void theLiveModeEventShowsAForcedPromptWithoutCancel() {
        FdtyMainActivity main = AppDriver.startToMain();
        // Posting true on this key triggers the forced prompt.
        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).post(true);
        assertTrue(AppDriver.runUntil(
                () -> AppDriver.latestDialog() instanceof UpdateDialog && AppDriver.latestDialog().isShowing(), 5_000));
        Dialog prompt = AppDriver.latestDialog();
        // GONE, not INVISIBLE, so the cancel button takes no space in the layout.
        assertEquals(View.GONE, prompt.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(main.getString(R.string.e_d),
                ((android.widget.TextView) prompt.findViewById(R.id.tv_confirm)).getText().toString());
        assertTrue(prompt.isShowing());
    }
}
