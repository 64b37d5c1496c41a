/*
 * Exposes basketball match switches: fifteen numbered static getters each pass their own ConfigId
 * key to the inherited isEnabled, and a per-user getter consults UserResourceRepository before its
 * own key. The class keeps no state, so every answer is computed at call time, and the numbered
 * getters never depend on one another.
 */
package com.mitebex.mobile1.config.match;

import com.mitebex.mobile1.baselib.repository.UserResourceRepository;
import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class MatchBasketballConfig extends BaseConfig {
	/**
	 * Each numbered getter calls the ConfigId method carrying the same number, so the two must be
	 * renamed together.
	 */
	public static boolean isBasketballToggleOne() {
		return isEnabled(ConfigId.basketballToggleOne());
	}

	public static boolean isBasketballToggleTwo() {
		return isEnabled(ConfigId.basketballToggleTwo());
	}

	public static boolean isBasketballToggleThree() {
		return isEnabled(ConfigId.basketballToggleThree());
	}

	public static boolean isBasketballToggleFour() {
		return isEnabled(ConfigId.basketballToggleFour());
	}

	public static boolean isBasketballToggleFive() {
		return isEnabled(ConfigId.basketballToggleFive());
	}

	public static boolean isBasketballToggleSix() {
		return isEnabled(ConfigId.basketballToggleSix());
	}

	public static boolean isBasketballToggleSeven() {
		return isEnabled(ConfigId.basketballToggleSeven());
	}

	public static boolean isBasketballToggleEight() {
		return isEnabled(ConfigId.basketballToggleEight());
	}

	public static boolean isBasketballToggleNine() {
		return isEnabled(ConfigId.basketballToggleNine());
	}

	public static boolean isBasketballToggleTen() {
		return isEnabled(ConfigId.basketballToggleTen());
	}

	public static boolean isBasketballToggleEleven() {
		return isEnabled(ConfigId.basketballToggleEleven());
	}

	public static boolean isBasketballToggleTwelve() {
		return isEnabled(ConfigId.basketballToggleTwelve());
	}

	public static boolean isBasketballToggleThirteen() {
		return isEnabled(ConfigId.basketballToggleThirteen());
	}

	public static boolean isBasketballToggleFourteen() {
		return isEnabled(ConfigId.basketballToggleFourteen());
	}

	public static boolean isBasketballToggleFifteen() {
		return isEnabled(ConfigId.basketballToggleFifteen());
	}

	// Always off when the repository restricts the given value; otherwise follows the config
	public static boolean isBasketballEnabledForUser(String userId) {
		// The restriction check short-circuits: when it holds, basketballUserToggle is never read,
		// so an enabled key cannot override a restricted user; the key decides the result only
		// when the check is false.
		if (UserResourceRepository.isRestricted(userId)) {
			return false;
		}
		return isEnabled(ConfigId.basketballUserToggle());
	}

}
