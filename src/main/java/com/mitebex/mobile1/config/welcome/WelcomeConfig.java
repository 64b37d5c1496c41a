/*
 * Exposes one static flag, true when the inherited BaseConfig.isEnabled check passes for the entry
 * ConfigId.welcome().
 */
package com.mitebex.mobile1.config.welcome;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class WelcomeConfig extends BaseConfig {
    /**
     * 是否开启
     */
    public static boolean isWelcomeEnabled() {
        return isEnabled(ConfigId.welcome());
    }
}
