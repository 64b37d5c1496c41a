package com.mitebex.mobile1.routerApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mitebex.mobile1.common.callback.LifecycleCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 用户服务提供者接口
 */
public interface IUserProvider extends IProvider {

    /**
     * 上报设备信息
     * @param list 设备信息列表
     */
  void sendDeviceReport(List<HashMap<String, Object>> list);

    /**
     * 关注（H5 页面发起）
     * @param followId 被关注者ID
     * @param callback 结果回调
     */
  void follow4H5(String followId, LifecycleCallback<String> callback);

    /**
     * 用户登出
     */
  void logout();

    /**
     * 从Activity打开登录页并等待结果
     * @param context 上下文
     * @param intent 意图
     * @param requestCode 请求码
     */
  void startLoginFromActivity(Activity activity, Intent intent, int requestCode);

    /**
     * 设置生命周期持有者
     * @param owner 生命周期持有者
     */
  void setLifecycleOwner(LifecycleOwner owner);

    /**
     * 设置后续操作（如登出后跳转登录）所用的上下文
     * @param context 上下文，通常是当前Activity
     */
  void setContext(Context context);

    /**
     * 取消关注（H5 页面发起）
     * @param followId 被关注者ID
     * @param callback 结果回调
     */
  void unFollow4H5(String followId, LifecycleCallback<String> callback);

    /**
     * 从Fragment打开登录页并等待结果
     * @param fragment Fragment
     * @param intent 意图
     * @param requestCode 请求码
     */
  void startLoginFromFragment(Fragment fragment, Intent intent, int requestCode);

}
