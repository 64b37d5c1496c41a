package com.mitebex.mobile;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile.xmsport.ui.splash.SplashActivity;
import com.mitebex.mobile1.common.widget.TabSelector;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/**
 * Starts the program as its host does: the server stand-in on this machine, then FdtyApp and the
 * launcher activity under Robolectric; accepts the first-run agreement, follows the hand-off to
 * the main screen and prints the tab bar and, tab by tab, what each tab shows.
 * Run: mvn -q test-compile exec:exec@launch
 */
public final class Launch {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs inside Robolectric's sandbox; not a test of its own (surefire skips nested classes). */
    @RunWith(RobolectricTestRunner.class)
    @LooperMode(LooperMode.Mode.PAUSED)
    public static class Start {
        @Test
        public void start() throws Exception {
            int port = Integer.getInteger("standin.port", 18080);
            StandInServer server = StandInServer.start(port, Paths.get("stubs/server/data"));
            try {
                SplashActivity splash = AppDriver.launchSplash().get();
                System.out.println("Started:  " + splash.getClass().getName());
                Dialog agreement = AppDriver.latestDialog();
                System.out.println("Dialog:   " + AppDriver.texts(agreement.getWindow().getDecorView()));
                AppDriver.clickText(agreement.getWindow().getDecorView(), "同意");
                Intent next = AppDriver.nextStarted(splash, 20_000);
                if (next == null) {
                    throw new AssertionError("the splash screen started nothing");
                }
                FdtyMainActivity main = AppDriver.launchMain(next).get();
                AppDriver.runUntil(() -> false, 3_000);
                System.out.println("Started:  " + main.getClass().getName());
                TabSelector<?> tabs = main.findViewById(com.mitebex.mobile.R.id.tab_selector);
                System.out.println("Tab bar:  " + AppDriver.texts(tabs));
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    tabs.getChildAt(i).performClick();
                    AppDriver.runUntil(() -> false, 2_000);
                    Fragment f = AppDriver.visibleFragment(main);
                    View v = f == null ? null : f.getView();
                    System.out.println("Tab " + (i + 1) + " (" + (f == null ? "-" : f.getClass().getSimpleName()) + "): "
                            + (v == null ? "" : AppDriver.texts(v)));
                }
            } finally {
                server.stop();
            }
        }
    }
}
