// Stand-in for rxhttp.wrapper.utils.LogUtil (part of a private RxHttp fork, not served): debug log of
// the HTTP layer, written only while RxHttp's debug switch is on.
package rxhttp.wrapper.utils;

import android.util.Log;

import rxhttp.RxHttp;

public class LogUtil {

    private static final String TAG = "RxHttp";

    public static void log(String msg) {
        if (RxHttp.isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
