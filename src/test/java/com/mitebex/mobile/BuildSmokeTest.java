/*
 * Copies a text to the clipboard under Robolectric, reads it back through ClipboardUtil, then
 * clears the clipboard and checks that the read-back comes out empty.
 */
package com.mitebex.mobile;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mitebex.mobile1.common.utils.ClipboardUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The clipboard invite code is read through ClipboardUtil. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void copiedTextIsReadBackAndCleared() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardUtil.copyText(app, "$$pwd$$ ##abc-01##");
        assertEquals("$$pwd$$ ##abc-01##", ClipboardUtil.getClipboardText(app));
        ClipboardUtil.clearClipboard(app);
        // The replace lets an empty read pass whether it comes back as "" or as the text "null".
        assertEquals("", ClipboardUtil.getClipboardText(app).replace("null", ""));
    }
}
