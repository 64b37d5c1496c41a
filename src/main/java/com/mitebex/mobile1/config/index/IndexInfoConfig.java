/*
 * Exposes fourteen numbered info switches, each a static getter that passes its own ConfigId key
 * to the inherited isEnabled and returns the result unchanged. No field or cache is held here, so
 * each call reflects the configuration at that moment. The getters never call one another, so
 * enabling one never implies another.
 */
package com.mitebex.mobile1.config.index;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class IndexInfoConfig extends BaseConfig {
	/**
	 * Each numbered getter calls the ConfigId method carrying the same number, so adding or
	 * renaming a switch needs the matching ConfigId entry.
	 */
	public static boolean isInfoToggleOne() {
		return isEnabled(ConfigId.infoToggleOne());
	}
	public static boolean isInfoToggleTwo() {
		return isEnabled(ConfigId.infoToggleTwo());
	}
	public static boolean isInfoToggleThree() {
		return isEnabled(ConfigId.infoToggleThree());
	}
	public static boolean isInfoToggleFour() {
		return isEnabled(ConfigId.infoToggleFour());
	}
	public static boolean isInfoToggleFive() {
		return isEnabled(ConfigId.infoToggleFive());
	}
	public static boolean isInfoToggleSix() {
		return isEnabled(ConfigId.infoToggleSix());
	}
	public static boolean isInfoToggleSeven() {
		return isEnabled(ConfigId.infoToggleSeven());
	}
	public static boolean isInfoToggleEight() {
		return isEnabled(ConfigId.infoToggleEight());
	}
	public static boolean isInfoToggleNine() {
		return isEnabled(ConfigId.infoToggleNine());
	}
	public static boolean isInfoToggleTen() {
		return isEnabled(ConfigId.infoToggleTen());
	}
	public static boolean isInfoToggleEleven() {
		return isEnabled(ConfigId.infoToggleEleven());
	}
	public static boolean isInfoToggleTwelve() {
		return isEnabled(ConfigId.infoToggleTwelve());
	}
	public static boolean isInfoToggleThirteen() {
		return isEnabled(ConfigId.infoToggleThirteen());
	}
	public static boolean isInfoToggleFourteen() {
		return isEnabled(ConfigId.infoToggleFourteen());
	}
}
