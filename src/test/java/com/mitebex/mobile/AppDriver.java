package com.mitebex.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile.xmsport.ui.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Drives the app as its host does under Robolectric: launches the launcher activity, lets the
 * main looper and the app's worker threads run, and follows the activities the app starts.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the server stand-in on the port of the app's base URL (system property app.baseUrl, else 18080). */
    public static StandInServer startServer(Path data) throws java.io.IOException {
        String base = System.getProperty("app.baseUrl", "http://127.0.0.1:18080/");
        return StandInServer.start(java.net.URI.create(base).getPort(), data);
    }

    /** Runs the main looper, letting background work (HTTP, thread pools) post back, until done or timeout. */
    public static boolean runUntil(BooleanSupplier done, long timeoutMs) {
        return run(done, timeoutMs, false);
    }

    /** As runUntil, with the looper's clock moving on with the time that passes, as a device's does, so posted delays come due. */
    public static boolean runUntilInTime(BooleanSupplier done, long timeoutMs) {
        return run(done, timeoutMs, true);
    }

    private static boolean run(BooleanSupplier done, long timeoutMs, boolean clockMoves) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            if (clockMoves) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        }
        return done.getAsBoolean();
    }

    /** Lets the clock run forward (posted delays, countdowns) while the looper works. */
    public static void advance(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    public static ActivityController<SplashActivity> launchSplash() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the first view in the dialog with this text. */
    public static boolean clickText(View root, String text) {
        View v = findByText(root, text);
        return v != null && v.performClick();
    }

    public static View findByText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type below v (v itself included) that passes the test, or null. */
    public static <T extends View> T find(View v, Class<T> type, Predicate<? super T> test) {
        if (type.isInstance(v) && test.test(type.cast(v))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity, long timeoutMs) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** The first start as a user makes it: the splash, "同意" on the agreement, then the main screen it hands off to. */
    public static FdtyMainActivity startToMain() {
        SplashActivity splash = launchSplash().get();
        clickText(latestDialog().getWindow().getDecorView(), "同意");
        Intent next = nextStarted(splash, 20_000);
        if (next == null) {
            throw new AssertionError("the splash did not hand off to the main screen");
        }
        return launchMain(next).get();
    }

    public static ActivityController<FdtyMainActivity> launchMain(Intent intent) {
        return Robolectric.buildActivity(FdtyMainActivity.class, intent).setup();
    }

    /** All visible texts below v, in layout order. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    public static Fragment visibleFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getView().isShown()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Taps the view showing this text as a finger does: the tap goes to the nearest clickable view
     * that holds the text (clicks don't bubble up past it). Returns the view tapped, or null.
     */
    public static View tapText(View root, String text) {
        View v = findByText(root, text);
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v != null) {
            v.performClick();
        }
        return v;
    }

    /** The view's top on the screen. */
    public static int top(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }

    /** The view's bottom on the screen. */
    public static int bottom(View v) {
        return top(v) + v.getHeight();
    }

    /** A finger drags 400 px down from three quarters of the page's height, as a user pulls an empty list. */
    public static void pullDown(Activity page) {
        View root = page.getWindow().getDecorView();
        float x = root.getWidth() / 2f;
        float y = root.getHeight() * 3 / 4f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y + 400, 0));
    }

    /** A finger drags the page up by half its height and rests before lifting, so nothing flings on. */
    public static void dragUp(Activity page) {
        View root = page.getWindow().getDecorView();
        float x = root.getWidth() / 2f;
        float y = root.getHeight() * 3 / 4f;
        float step = root.getHeight() / 20f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * step, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, x, y - 10 * step, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y - 10 * step, 0));
    }

    /** A finger taps the middle of the view on the page. */
    public static void fingerTap(Activity page, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = page.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
