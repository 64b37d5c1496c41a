package com.mitebex.mobile1.config;

import com.mitebex.mobile1.config.api.MenuConfigHelper;

/**
 * 功能开关的基类：每个开关对应服务端渠道菜单配置里的一个菜单 id（见 ConfigId）。
 * 服务端菜单说显示即开启；配置还没加载过时，按 MenuConfigHelper 的默认值开启。
 */
public class BaseConfig {

    /**
     * 该开关是否开启
     *
     * @param configId 菜单 id，见 ConfigId
     */
    public static boolean isEnabled(String configId) {
        return MenuConfigHelper.getInstance().isMenuShown(configId);
    }
}
