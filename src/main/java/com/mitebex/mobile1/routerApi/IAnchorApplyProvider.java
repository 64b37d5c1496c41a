package com.mitebex.mobile1.routerApi;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mitebex.mobile1.base.event.IChatAdminManager;
import com.mitebex.mobile1.base.event.LiveChatAdminEventListener;
import com.mitebex.mobile1.launcher.entity.LiveRoomParams;

/**
 * 主播申请服务接口
 */
public interface IAnchorApplyProvider extends IProvider {
    /**
     * 主播申请回调接口
     */
    interface OnCallback { void onResult(boolean isSuccess); }

    /**
     * 绑定生命周期
     * @param owner 生命周期持有者
     */
    void bindLifecycle(LifecycleOwner owner);

    /**
     * 设置主播申请回调
     * @param callback 回调接口
     */
    void setCallback(OnCallback callback);

    /**
     * 查询当前用户是否为主播
     * @param callback 结果回调
     */
    void checkAnchor(OnCallback callback);

    /**
     * 打开主播申请入口：已认证主播去下载页，未申请去申请页，已申请去结果页
     * @param owner 生命周期持有者
     */
    void openAnchorApply(LifecycleOwner owner);

    /**
     * 创建聊天室管理器
     * @param activity 当前Activity
     * @param owner 生命周期持有者
     * @param params 直播间参数
     * @param callback 聊天室事件回调
     * @return 聊天室管理器实例
     */
    IChatAdminManager createChatAdminManager(FragmentActivity activity, LifecycleOwner owner, LiveRoomParams params, LiveChatAdminEventListener callback);

    /**
     * 解绑生命周期
     * @param owner 生命周期持有者
     */
    void unbindLifecycle(LifecycleOwner owner);
}
