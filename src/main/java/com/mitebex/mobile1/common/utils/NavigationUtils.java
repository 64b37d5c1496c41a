/*
 * Offers an ARouter jump to the login screen, a LiveEventBus post for task points, and tab titles
 * read from app resources.
 */
package com.mitebex.mobile1.common.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.entity.TaskIntegralEvent;
import com.mitebex.mobile1.common.baseapp.BaseApplication;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 导航工具类
 */
public class NavigationUtils {

    /**
     * 登录页面
     */
    public static void navigateToLogin(Activity activity) {
        // The calling Activity receives request code 3000 in onActivityResult when the login
        // screen returns a result.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity, 3000);
    }

    // ==================== 特殊事件跳转 ====================

    /**
     * 发送任务积分事件
     * @param taskCode 任务代码
     */
    public static void postTaskIntegralEvent(String taskCode) {
        // Observers of the same key and the TaskIntegralEvent type receive this event.
        LiveEventBus
                .get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class)
                .post(
                        new TaskIntegralEvent(taskCode)
                );
    }

    /**
     * 主页面Tab
     */
    public interface MainTab {
        /**
         * Interface fields are static and final, so these strings are read once, on first access
         * to MainTab. The application must be ready by then, and the values stay fixed afterward.
         */
        String tabFirst = BaseApplication.getApplication().getResources().getString(R.string.k);
        String tabSecond = BaseApplication.getApplication().getResources().getString(R.string.i);
        String tabThird = BaseApplication.getApplication().getResources().getString(R.string.o);
        String tabFourth = BaseApplication.getApplication().getResources().getString(R.string.w);
        String tabFifth = BaseApplication.getApplication().getResources().getString(R.string.z);
    }

}
