/*
 * Exposes anchor-related feature switches as static boolean checks, each of which hands one
 * ConfigId key to the isEnabled lookup inherited from BaseConfig. The class keeps no state of its
 * own, so a result is never cached here and every call goes back to isEnabled.
 */
package com.mitebex.mobile1.config.anchor;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

/**
 *
 * 注: 主播配置开关
 * 使用示例:
 * 1、AnchorConfig.isAnchorOptionB()
 * 2、AnchorConfig.isAnchorOptionC()
 * 3、AnchorConfig.isAnchorOptionD()
 * 4、AnchorConfig.isAnchorOptionE()
 * 5、AnchorConfig.isAnchorOptionF()
 */
public class AnchorConfig extends BaseConfig {

    /**
     * 选项B
     * @return 判断结果
     */
    public static boolean isAnchorOptionB() {
        // Options B to F share this one-line pattern and differ only in the ConfigId method, so
        // adding an option means adding a ConfigId key and a matching method here.
        return isEnabled(ConfigId.anchorOptionB());
    }

    /**
     * 选项C
     * @return 判断结果
     */
    public static boolean isAnchorOptionC() {
        return isEnabled(ConfigId.anchorOptionC());
    }

    /**
     * 选项D
     * @return 判断结果
     */
    public static boolean isAnchorOptionD() {
        return isEnabled(ConfigId.anchorOptionD());
    }

    /**
     * 选项E
     *
     * @return 判断结果
     */
    public static boolean isAnchorOptionE() {
        return isEnabled(ConfigId.anchorOptionE());
    }

    /**
     * 选项F
     * @return 判断结果
     */
    public static boolean isAnchorOptionF() {
        return isEnabled(ConfigId.anchorOptionF());
    }

    /**
     * 直播主页"全部"页签
     */
    public static boolean isAllTabEnabled() {
        // The three home-page tab checks below take the same isEnabled path as the options, each
        // keyed by its own anchor tab id.
        return isEnabled(ConfigId.anchorAllTab());
    }

    /**
     * 直播主页第一组分类页签
     */
    public static boolean isGroupOneTabEnabled() {
        return isEnabled(ConfigId.anchorGroupOneTab());
    }

    /**
     * 直播主页第二组分类页签
     */
    public static boolean isGroupTwoTabEnabled() {
        return isEnabled(ConfigId.anchorGroupTwoTab());
    }
}
