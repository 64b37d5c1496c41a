/*
 * Exposes a single micro-video switch read through the inherited isEnabled; the micro-video check
 * in IndexConfig also routes here.
 */
package com.mitebex.mobile1.config.index;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class IndexMicroVideoConfig extends BaseConfig {
	public static boolean isMicroVideoEnabled() {
		return isEnabled(ConfigId.microVideo());
	}
}
