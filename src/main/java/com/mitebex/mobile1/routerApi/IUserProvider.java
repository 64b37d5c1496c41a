package com.mitebex.mobile1.routerApi;

import android.app.Activity;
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
     * 更新列表
     * @param list 数据列表
     */
  void updateList(List<HashMap<String, Object>> list);

    /**
     * 获取用户信息
     * @param userId 用户ID
     * @param callback 结果回调
     */
  void getUserInfo(String userId, LifecycleCallback<String> callback);

    /**
     * 用户登出
     */
  void logout();

    /**
     * 以Activity结果方式启动
     * @param context 上下文
     * @param intent 意图
     * @param requestCode 请求码
     */
  void launchForResult(Activity context, Intent intent, int requestCode);

    /**
     * 设置生命周期持有者
     * @param owner 生命周期持有者
     */
  void setLifecycleOwner(LifecycleOwner owner);

    /**
     * 请求用户数据
     * @param userId 用户ID
     * @param callback 结果回调
     */
  void requestUserData(String userId, LifecycleCallback<String> callback);

    /**
     * 以Fragment结果方式启动
     * @param fragment Fragment
     * @param intent 意图
     * @param requestCode 请求码
     */
  void startForResult(Fragment fragment, Intent intent, int requestCode);

}
