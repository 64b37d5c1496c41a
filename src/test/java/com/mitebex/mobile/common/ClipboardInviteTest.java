/*
 * Checks that a code copied to the clipboard before start opens the anchor prompt and reports the
 * install channel. The clip is set first so the app finds it as it starts. The test then takes the
 * prompt Intent the main screen started and builds that activity itself, because Robolectric only
 * records started activities. After that it finds the prompt dialog and confirms it. The live room
 * Intent comes from the main activity, not from the prompt, and the prompt then finishes.
 */
package com.mitebex.mobile.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.activity.DouWordPromptActivity;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import server.StandInServer;

/** An invite code on the clipboard opens the anchor prompt and reports the install channel. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardInviteTest {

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
    public void theCopiedCodeOpensTheAnchorPromptAndItsLiveRoom() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The later checks expect the name between the $$ marks in the dialog, and the c77 after
        // the dash in the channel report.
        clipboard.setPrimaryClip(ClipData.newPlainText("口令", "复制口令打开 $$小鹿主播$$ ##8801-c77##"));

        FdtyMainActivity main = AppDriver.startToMain();
        Intent prompt = AppDriver.nextStarted(main, 5_000);
        assertNotNull(prompt);
        assertEquals(DouWordPromptActivity.class.getName(), prompt.getComponent().getClassName());
        assertTrue("channel reported", AppDriver.runUntil(() -> server.requests().stream()
                .anyMatch(r -> r.route.endsWith("app/main/postChannelNum") && r.body.contains("c77")), 10_000));
        // A consumed clipboard may be either empty of clips or a clip with empty text; both pass.
        assertTrue("clipboard consumed", !clipboard.hasPrimaryClip()
                || clipboard.getPrimaryClip().getItemAt(0).getText().length() == 0);

        DouWordPromptActivity activity = Robolectric.buildActivity(DouWordPromptActivity.class, prompt).setup().get();
        // The test gives the window focus by hand, then runs 200 ms of queued work with a
        // condition that is never true, before looking for the dialog.
        activity.onWindowFocusChanged(true);
        AppDriver.runUntil(() -> false, 200);
        DialogFragment dialog = null;
        // Keeps the last DialogFragment listed if there are several.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                dialog = (DialogFragment) f;
            }
        }
        assertNotNull("prompt dialog", dialog);
        String text = AppDriver.texts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(text, text.contains("小鹿主播"));

        assertTrue(AppDriver.clickText(dialog.getDialog().getWindow().getDecorView(), "确定"));
        // The room is opened by the main activity, so the Intent is read from main's queue rather
        // than from the prompt activity's.
        Intent live = AppDriver.nextStarted(main, 5_000);
        assertNotNull("live room opened from the main screen", live);
        assertEquals(FdtyStreamActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(AppDriver.runUntil(activity::isFinishing, 2_000));
    }
}
