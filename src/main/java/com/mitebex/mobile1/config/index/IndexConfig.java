/*
 * Exposes static index switches read through the inherited isEnabled, with the micro-video check
 * deferring to IndexMicroVideoConfig.
 */
package com.mitebex.mobile1.config.index;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class IndexConfig extends BaseConfig {
	public static boolean isIndexToggleOne() {
		return isEnabled(ConfigId.indexToggleOne());
	}
	public static boolean isIndexToggleTwo() {
		return isEnabled(ConfigId.indexToggleTwo());
	}
	public static boolean isMicroVideoIndexEnabled() {
		// Delegates instead of reading a key here, so this and IndexMicroVideoConfig always report
		// the same microVideo value.
		return IndexMicroVideoConfig.isMicroVideoEnabled();
	}
}
