package com.mitebex.mobile1.main.manager;

/**
 * Callbacks a live page forwards to its activity popup manager.
 */
public interface ILiveActivitiesManager {


    /**
     * 显示活动数据
     */
    void show();

    /**
     * 页面隐藏时触发
     *
     * @param isColdForward true时关闭弹框
     */
    void onPageHidden(boolean isColdForward);

    /**
     * 页面展示时触发
     *
     * @param is_rew true时刷新数据
     */
    void onPageShown(boolean is_rew);

    /**
     * Called when the owning page is destroyed.
     */
    void onDestroy();

}
