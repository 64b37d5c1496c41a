/*
 * Exposes four static community switches, each passing its own ConfigId key to the inherited
 * isEnabled at call time; the class keeps no state, so every call re-reads configuration.
 */
package com.mitebex.mobile1.config.index;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class IndexCommunityConfig extends BaseConfig {
	public static boolean isCommunityToggleOne() {
		return isEnabled(ConfigId.communityToggleOne());
	}
	public static boolean isCommunityToggleTwo() {
		return isEnabled(ConfigId.communityToggleTwo());
	}
	public static boolean isCommunityToggleThree() {
		return isEnabled(ConfigId.communityToggleThree());
	}
	public static boolean isCommunityToggleFour() {
		return isEnabled(ConfigId.communityToggleFour());
	}
}
