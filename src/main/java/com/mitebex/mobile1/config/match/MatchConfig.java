/*
 * Exposes top-level match switches: seven numbered getters plus the main-tab and grade-text
 * switches, all static and each reading its own ConfigId key through the inherited isEnabled at
 * call time.
 */
package com.mitebex.mobile1.config.match;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class MatchConfig extends BaseConfig {
	public static boolean isMatchToggleOne() {
		return isEnabled(ConfigId.matchToggleOne());
	}
	public static boolean isMatchToggleTwo() {
		return isEnabled(ConfigId.matchToggleTwo());
	}
	public static boolean isMatchToggleThree() {
		return isEnabled(ConfigId.matchToggleThree());
	}
	public static boolean isMatchToggleFour() {
		return isEnabled(ConfigId.matchToggleFour());
	}
	public static boolean isMatchToggleFive() {
		return isEnabled(ConfigId.matchToggleFive());
	}
	public static boolean isMatchToggleSix() {
		return isEnabled(ConfigId.matchToggleSix());
	}
	public static boolean isMatchToggleSeven() {
		return isEnabled(ConfigId.matchToggleSeven());
	}

	/**
	 * 赛事主页签是否显示
	 */
	public static boolean isShow() {
		// Reads only the match key; none of the sport-specific config classes consult it, so
		// hiding the tab leaves their switches unchanged.
		return isEnabled(ConfigId.match());
	}

	/**
	 * 赛事列表是否显示等级文字
	 */
	public static boolean isShowGradeText() {
		return isEnabled(ConfigId.matchGradeText());
	}
}
