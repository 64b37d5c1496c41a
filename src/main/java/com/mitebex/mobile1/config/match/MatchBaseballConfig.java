/*
 * Exposes baseball match switches: ten numbered static getters each read their own ConfigId key
 * through the inherited isEnabled, and one per-user getter puts a UserResourceRepository
 * restriction check ahead of its key. Nothing is cached, so answers track configuration and
 * restriction state at call time.
 */
package com.mitebex.mobile1.config.match;

import com.mitebex.mobile1.baselib.repository.UserResourceRepository;
import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class MatchBaseballConfig extends BaseConfig {
	public static boolean isBaseballToggleOne() {
		return isEnabled(ConfigId.baseballToggleOne());
	}

	public static boolean isBaseballToggleTwo() {
		return isEnabled(ConfigId.baseballToggleTwo());
	}

	public static boolean isBaseballToggleThree() {
		return isEnabled(ConfigId.baseballToggleThree());
	}

	public static boolean isBaseballToggleFour() {
		return isEnabled(ConfigId.baseballToggleFour());
	}

	public static boolean isBaseballToggleFive() {
		return isEnabled(ConfigId.baseballToggleFive());
	}

	public static boolean isBaseballToggleSix() {
		return isEnabled(ConfigId.baseballToggleSix());
	}

	public static boolean isBaseballToggleSeven() {
		return isEnabled(ConfigId.baseballToggleSeven());
	}

	public static boolean isBaseballToggleEight() {
		return isEnabled(ConfigId.baseballToggleEight());
	}

	public static boolean isBaseballToggleNine() {
		return isEnabled(ConfigId.baseballToggleNine());
	}

	public static boolean isBaseballToggleTen() {
		return isEnabled(ConfigId.baseballToggleTen());
	}

	// Always off when the repository restricts the given value; otherwise follows the config
	public static boolean isBaseballEnabledForUser(String userId) {
		// Checked first, so a restricted id returns false without baseballUserToggle being read;
		// for example, restricted plus an enabled key still yields false, while unrestricted plus
		// an enabled key yields true.
		if (UserResourceRepository.isRestricted(userId)) {
			return false;
		}
		return isEnabled(ConfigId.baseballUserToggle());
	}
}
