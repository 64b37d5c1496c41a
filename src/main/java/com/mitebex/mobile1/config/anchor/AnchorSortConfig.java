/*
 * Exposes anchor sort and sport-category switches as static checks; every method passes its own
 * ConfigId key to the inherited isEnabled and returns that result without caching or combining it.
 */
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
        // Options B to E are plain key lookups with no fallback here; any default comes from
        // isEnabled.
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

    /**
     * 主播分类：足球
     */
    public static boolean isFootballEnabled() {
        // Each sport category below has its own key, so any mix of football, basketball, tennis
        // and baseball can be on at the same time.
        return isEnabled(ConfigId.sortFootball());
    }

    /**
     * 主播分类：篮球
     */
    public static boolean isBasketballEnabled() {
        return isEnabled(ConfigId.sortBasketball());
    }

    /**
     * 主播分类：网球
     */
    public static boolean isTennisEnabled() {
        return isEnabled(ConfigId.sortTennis());
    }

    /**
     * 主播分类：棒球
     */
    public static boolean isBaseballEnabled() {
        return isEnabled(ConfigId.sortBaseball());
    }
}
