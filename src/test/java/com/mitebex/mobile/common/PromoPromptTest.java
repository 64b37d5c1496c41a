/*
 * Checks three popups the app opens as separate activities or dialogs, each driven by canned
 * server answers and, in one case, by preferences written before launch. A helper drains every
 * activity the main screen started and keeps the last one of the wanted class, moving the clock
 * 100 ms per poll. Robolectric only records a started activity, so each test builds the captured
 * intent into an activity itself and then inspects that activity's views or dialog. Each test runs
 * against a fresh server that is started before it and stopped after it.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.activity.DepretedAlertActivity;
import com.mitebex.mobile1.common.activity.FullApkDialogActivity;
import com.mitebex.mobile1.common.activity.SQDownloadActivity;
import com.mitebex.mobile1.common.update.PkgInfo;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.config.ui.MajorVersionTipDialog;
import com.mitebex.mobile1.main.home.fragment.AnchorHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/** The full-package prompt, the download-promo popup and the deprecated-version alert. */
@RunWith(RobolectricTestRunner.class)
public class PromoPromptTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the last started intent whose component class is type, or null after timeoutMs; it
     * consumes every queued intent, matching or not, so later reads of the queue will not see
     * them.
     */
    private static Intent startedOf(FdtyMainActivity main, Class<?> type, long timeoutMs) {
        Intent[] found = new Intent[1];
        AppDriver.runUntil(() -> {
            // Each poll moves the clock 100 ms so posted delays and timers get to run.
            AppDriver.advance(Duration.ofMillis(100));
            Intent i;
            // The whole queue is drained on each pass, and a later match overwrites an earlier
            // one.
            while ((i = shadowOf(main).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, timeoutMs);
        return found[0];
    }

    @Test
    public void theFullPackagePromptOpensOnItsDayAndFromTheLiveTabEntry() {
        // the switch was open on the last run and the first day's prompt was already skipped
        String scope = AppUtils.getChannelCode() + "_" + AppUtils.getVersionName() + "_";
        // Both preferences are written before startToMain so the app reads them at launch.
        SpUtil.putBoolean("switch_open_show" + AppUtils.getChannelCode(), true);
        SpUtil.putBoolean("menu_config_dialog_" + scope + "isSecond", true);
        // The isToast route answers with the JSON string "1".
        server.put("support/version/get/isToast", "\"1\"");

        FdtyMainActivity main = AppDriver.startToMain();
        Intent prompt = startedOf(main, FullApkDialogActivity.class, 10_000);
        assertNotNull("the day's prompt", prompt);
        Fragment[] live = new Fragment[1];
        // Waits up to 10 000 ms for AnchorHomeFragment to be the visible fragment with its
        // full-package icon shown.
        assertTrue("the Live tab's entry", AppDriver.runUntil(() -> (live[0] = AppDriver.visibleFragment(main)) instanceof AnchorHomeFragment
                && live[0].getView().findViewById(R.id.iv_full_apk).getVisibility() == View.VISIBLE, 10_000));
        assertTrue(live[0].getView().findViewById(R.id.iv_full_apk).performClick());
        // The tap must start FullApkDialogActivity again within 2 000 ms.
        assertNotNull(startedOf(main, FullApkDialogActivity.class, 2_000));

        // The intent captured at launch, not the one from the tap, is built into the activity
        // under test.
        FullApkDialogActivity activity = Robolectric.buildActivity(FullApkDialogActivity.class, prompt).setup().get();
        Dialog dialog = AppDriver.latestDialog();
        assertTrue(dialog instanceof MajorVersionTipDialog && dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.iv_close).performClick());
        assertTrue(activity.isFinishing());
        // Closing the dialog must record a non-empty day value under the scoped key.
        assertFalse(SpUtil.getString("menu_config_dialog_" + scope + "day", "").isEmpty());
    }

    @Test
    public void theDownloadPromoOpensOncePerVersionAndItsButtonOpensTheDownload() {
        // isOpen 1 with an empty imgPath; downloadUrl is the address the download button must
        // open.
        server.put("support/app/update/sq", "{\"isOpen\":1,\"isUpgrade\":0,\"imgPath\":\"\","
                + "\"downloadUrl\":\"http://127.0.0.1/download/sq.apk\"}");
        FdtyMainActivity main = AppDriver.startToMain();
        Intent promo = startedOf(main, SQDownloadActivity.class, 10_000);
        assertNotNull(promo);

        SQDownloadActivity activity = Robolectric.buildActivity(SQDownloadActivity.class, promo).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_common_dialog_sq_close).getVisibility());
        assertTrue(activity.findViewById(R.id.iv_common_dialog_sq_download).performClick());
        // The intent is read from this activity's own queue, since the button starts the view from
        // here.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/download/sq.apk", download.getDataString());
        assertTrue(activity.findViewById(R.id.iv_common_dialog_sq_close).performClick());
        assertTrue(activity.isFinishing());

        // the next start of the same version does not show it again
        FdtyMainActivity again = AppDriver.launchMain(new Intent(RuntimeEnvironment.getApplication(), FdtyMainActivity.class)).get();
        // Waiting for a second request on update/sq shows the check ran again before the test
        // asserts that no promo opens within 1 000 ms.
        assertTrue(AppDriver.runUntil(() -> server.requests().stream()
                .filter(r -> r.route.endsWith("app/update/sq")).count() >= 2, 10_000));
        assertEquals(null, startedOf(again, SQDownloadActivity.class, 1_000));
    }

    @Test
    public void anAnimatedPromoWhoseAddressIsNoUrlShowsItsBackground() {
        // imgPath names an .svga file rather than a URL, which is the case where the plain
        // background must show.
        server.put("support/app/update/sq", "{\"isOpen\":1,\"isUpgrade\":0,\"imgPath\":\"promo.svga\","
                + "\"downloadUrl\":\"http://127.0.0.1/download/sq.apk\"}");
        FdtyMainActivity main = AppDriver.startToMain();
        Intent promo = startedOf(main, SQDownloadActivity.class, 10_000);
        assertNotNull(promo);

        SQDownloadActivity activity = Robolectric.buildActivity(SQDownloadActivity.class, promo).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_common_dialog_sq_bg).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.siv_common_dialog_sq_svg).getVisibility());
    }

    @Test
    public void theDeprecatedVersionAlertShowsTheDownloadAddressAndCannotBeLeftByBack() {
        // getDownloadUrl answers with a JSON string, and the alert must show that address as text.
        server.put("support/app/update/getDownloadUrl", "\"http://127.0.0.1/download/new.apk\"");
        PkgInfo info = new PkgInfo();
        info.setVersion("1.0.0");
        // launch starts from the application context, so the intent is read from the application's
        // queue.
        DepretedAlertActivity.launch(RuntimeEnvironment.getApplication(), info);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DepretedAlertActivity activity = Robolectric.buildActivity(DepretedAlertActivity.class, intent).setup().get();
        Dialog alert = AppDriver.latestDialog();
        assertTrue(alert.isShowing());
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(alert.getWindow().getDecorView())
                .contains("http://127.0.0.1/download/new.apk"), 10_000));
        // Back must leave the activity running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
