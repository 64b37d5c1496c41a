/*
 * Startup entry point that gives SuspensionWindow the application context, so later show calls do
 * not have to supply one.
 */
package com.mitebex.mobile1.common.manager.levitation.suspension;

import com.mitebex.mobile1.common.baseapp.AppContext;

/**
 * 应用启动时准备小窗（在后台线程调用）。
 */
public class SuspensionManager {

    private static final SuspensionManager INSTANCE = new SuspensionManager();

    private SuspensionManager() {
    }

    public static SuspensionManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        SuspensionWindow.getInstance().init(AppContext.getAppContext());
    }
}
