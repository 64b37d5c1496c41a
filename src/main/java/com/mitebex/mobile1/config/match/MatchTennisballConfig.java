/*
 * Exposes tennis match switches: ten numbered static getters each pass their own ConfigId key to
 * the inherited isEnabled, and one per-user getter checks UserResourceRepository before its key.
 * Nothing is stored, so answers follow the state at call time.
 */
package com.mitebex.mobile1.config.match;

import com.mitebex.mobile1.baselib.repository.UserResourceRepository;
import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class MatchTennisballConfig extends BaseConfig {
	public static boolean isTennisToggleOne() {
		return isEnabled(ConfigId.tennisToggleOne());
	}
	public static boolean isTennisToggleTwo() {
		return isEnabled(ConfigId.tennisToggleTwo());
	}
	public static boolean isTennisToggleThree() {
		return isEnabled(ConfigId.tennisToggleThree());
	}
	public static boolean isTennisToggleFour() {
		return isEnabled(ConfigId.tennisToggleFour());
	}
	public static boolean isTennisToggleFive() {
		return isEnabled(ConfigId.tennisToggleFive());
	}
	public static boolean isTennisToggleSix() {
		return isEnabled(ConfigId.tennisToggleSix());
	}
	public static boolean isTennisToggleSeven() {
		return isEnabled(ConfigId.tennisToggleSeven());
	}
	public static boolean isTennisToggleEight() {
		return isEnabled(ConfigId.tennisToggleEight());
	}
	public static boolean isTennisToggleNine() {
		return isEnabled(ConfigId.tennisToggleNine());
	}
	public static boolean isTennisToggleTen() {
		return isEnabled(ConfigId.tennisToggleTen());
	}
	// Always off when the repository restricts the given value; otherwise follows the config
	public static boolean isTennisEnabledForUser(String userId) {
		// The restriction is tested first; when it holds, tennisUserToggle is never read, so an
		// enabled key cannot turn a restricted user on.
		if (UserResourceRepository.isRestricted(userId)) {
			return false;
		}
		return isEnabled(ConfigId.tennisUserToggle());
	}
}
