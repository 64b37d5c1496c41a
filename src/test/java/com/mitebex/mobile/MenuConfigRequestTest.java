/*
 * Calls MenuConfigApi.fetchMenuList twice against the local StandInServer: first with a menu list,
 * then with a 500 answer. Each time it checks which ApiCallback branch fired and with what. The
 * callback writes into the shared result array, which the test polls and resets between the two
 * calls.
 */
package com.mitebex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.config.api.MenuConfigApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import server.StandInServer;

/** The channel menu request (the main screen's tab config) through rxhttp: its data, and a server error code. */
@RunWith(RobolectricTestRunner.class)
public class MenuConfigRequestTest {

    private StandInServer server;
    /**
     * Slot 0 holds "ok" or the failure code as text, slot 1 the data or the message; null in slot
     * 0 means no answer has arrived.
     */
    private final String[] result = new String[2];

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ApiCallback<String> callback() {
        return new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                result[0] = "ok";
                result[1] = data;
            }

            @Override
            public void onFailed(int code, String msg) {
                result[0] = String.valueOf(code);
                result[1] = msg;
            }
        };
    }

    @Test
    public void menuListReachesTheCallerAndAnErrorCodeItsFailurePath() {
        server.put("support/v2/support/menu/list", "{\"list\":[{\"id\":\"matchToggleOne\",\"isView\":\"0\"}]}");
        new MenuConfigApi().fetchMenuList(callback());
        assertTrue(AppDriver.runUntil(() -> result[0] != null, 10_000));
        assertEquals("ok", result[0]);
        assertTrue(result[1], result[1].contains("matchToggleOne"));

        // Reset so the second poll waits for the new answer instead of passing on the first one.
        result[0] = null;
        // A 500 with message 服务繁忙 must reach onFailed, which stores "500" and that message.
        server.put("support/v2/support/menu/list", 500, "服务繁忙", "null");
        new MenuConfigApi().fetchMenuList(callback());
        assertTrue(AppDriver.runUntil(() -> result[0] != null, 10_000));
        assertEquals("500", result[0]);
        assertEquals("服务繁忙", result[1]);
    }
}
