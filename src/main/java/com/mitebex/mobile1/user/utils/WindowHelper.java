package com.mitebex.mobile1.user.utils;

import android.os.Handler;
import android.view.WindowManager;

public class WindowHelper {

    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    /**
     * A no-arg Handler binds to the Looper of the creating thread.
     */
    private Handler handler = new Handler();

    private WindowHelper() {
    }

}
