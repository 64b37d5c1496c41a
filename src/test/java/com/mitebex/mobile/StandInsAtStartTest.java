package com.mitebex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dueeeke.videoplayer.player.DKVideoViewManager;
import com.mitebex.mobile1.common.im.iminterface.IMUtils;
import com.mitebex.mobile1.common.im.ThirdImClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer;

/**
 * The start initialises the outside SDKs (the application's component task, and the splash once the agreement is
 * accepted): it runs through their stand-ins to its end, and none of them throws, even where the code would only
 * print the exception.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInsAtStartTest {

    /** Stack frames of the stand-ins' packages (stubs/). */
    private static final Pattern STAND_IN_FRAME = Pattern.compile(
            "\\tat (io\\.rong|com\\.j\\.im|com\\.umeng|com\\.reyun|com\\.bfw|com\\.alibaba\\.sdk|com\\.dueeeke|com\\.tencent"
                    + "|com\\.geetest|com\\.hpplay|com\\.scorenet|com\\.github\\.skin|com\\.tencent\\.mm|com\\.dplib"
                    + "|com\\.tencent\\.mmkv|pl\\.droidsonroids|rxhttp|com\\.rxjava)\\.[^\\n]*");

    private StandInServer server;
    private PrintStream err;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final StringBuilder uncaught = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
        err = System.err;
        System.setErr(new PrintStream(printed, true, "UTF-8"));
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.append(t.getName()).append(": ").append(e).append('\n'));
    }

    @After
    public void tearDown() {
        System.setErr(err);
        Thread.setDefaultUncaughtExceptionHandler(null);
        server.stop();
    }

    @Test
    public void theStartRunsThroughTheStandInsWithoutAnException() throws Exception {
        AppDriver.startToMain();
        // the video player set-up is the last SDK step of the application's component task
        assertTrue(AppDriver.runUntil(() -> DKVideoViewManager.getConfig() != null, 10_000));
        assertNotNull(DKVideoViewManager.getConfig().playerFactory);
        // the splash's third-party set-up brought the IM client up
        assertNotNull(IMUtils.getInstance().getClient());
        assertEquals(ThirdImClient.RongYunIM, IMUtils.getInstance().getImType());

        Matcher frame = STAND_IN_FRAME.matcher(printed.toString("UTF-8"));
        if (frame.find()) {
            fail("a stand-in threw: " + frame.group());
        }
        assertEquals("", uncaught.toString());
    }
}
