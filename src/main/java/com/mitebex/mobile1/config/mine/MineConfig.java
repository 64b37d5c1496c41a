/*
 * Exposes one static flag, true when the inherited BaseConfig.isEnabled check passes for the entry
 * ConfigId.mine().
 */
package com.mitebex.mobile1.config.mine;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class MineConfig extends BaseConfig {
    /**
     * 是否开启
     */
    public static boolean isMineEnabled() {
        return isEnabled(ConfigId.mine());
    }
}
