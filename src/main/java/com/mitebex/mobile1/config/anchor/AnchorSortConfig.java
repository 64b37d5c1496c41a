package com.mitebex.mobile1.config.anchor;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

/**
 *
 * 注: 主播配置开关
 * 使用示例:
 * 1、AnchorSortConfig.isSortOptionB()
 * 2、AnchorSortConfig.isSortOptionC()
 * 3、AnchorSortConfig.isSortOptionD()
 * 4、AnchorSortConfig.isSortOptionE()
 */
public class AnchorSortConfig extends BaseConfig {
    /**
     * @return 判断结果
     */
    public static boolean isSortOptionB() {
        // Every sort option goes through BaseConfig.isEnabled with its own ConfigId key, and none
        // reads SpUtil directly.
        return isEnabled(ConfigId.sortOptionB());
    }

    /**
     * @return 判断结果
     */
    public static boolean isSortOptionC() {
        return isEnabled(ConfigId.sortOptionC());
    }

    /**
     * @return 判断结果
     */
    public static boolean isSortOptionD() {
        return isEnabled(ConfigId.sortOptionD());
    }

    /**
     * @return 判断结果
     */
    public static boolean isSortOptionE() {
        return isEnabled(ConfigId.sortOptionE());
    }
}
