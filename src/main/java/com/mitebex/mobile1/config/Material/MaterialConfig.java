/*
 * Reports whether the material switch is on through the inherited isEnabled check on its ConfigId.
 */
package com.mitebex.mobile1.config.Material;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class MaterialConfig extends BaseConfig{
    public static boolean isMaterialEnabled() {
        return isEnabled(ConfigId.material());
    }
}
