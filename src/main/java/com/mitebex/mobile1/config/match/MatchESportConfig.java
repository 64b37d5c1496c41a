package com.mitebex.mobile1.config.match;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

/**
 * E-sport flags: forty-three static readers, each returning isEnabled for the ConfigId of the same
 * ordinal name. Unlike the football, basketball, baseball and tennis classes, this class has no
 * per-user gate, so UserResourceRepository restrictions never affect these flags. When adding a
 * flag, keep the method name and its ConfigId accessor in step, because nothing here checks that
 * they match.
 */
public class MatchESportConfig extends BaseConfig {

	/**
	 * Each call goes to isEnabled afresh and no value is kept in this class, so callers see a
	 * change as soon as isEnabled reports it.
	 */
	public static boolean isESportToggleOne() {
		return isEnabled(ConfigId.eSportToggleOne());
	}

	public static boolean isESportToggleTwo() {
		return isEnabled(ConfigId.eSportToggleTwo());
	}

	public static boolean isESportToggleThree() {
		return isEnabled(ConfigId.eSportToggleThree());
	}

	public static boolean isESportToggleFour() {
		return isEnabled(ConfigId.eSportToggleFour());
	}

	public static boolean isESportToggleFive() {
		return isEnabled(ConfigId.eSportToggleFive());
	}

	public static boolean isESportToggleSix() {
		return isEnabled(ConfigId.eSportToggleSix());
	}

	public static boolean isESportToggleSeven() {
		return isEnabled(ConfigId.eSportToggleSeven());
	}

	public static boolean isESportToggleEight() {
		return isEnabled(ConfigId.eSportToggleEight());
	}

	public static boolean isESportToggleNine() {
		return isEnabled(ConfigId.eSportToggleNine());
	}

	public static boolean isESportToggleTen() {
		return isEnabled(ConfigId.eSportToggleTen());
	}

	public static boolean isESportToggleEleven() {
		return isEnabled(ConfigId.eSportToggleEleven());
	}

	public static boolean isESportToggleTwelve() {
		return isEnabled(ConfigId.eSportToggleTwelve());
	}

	public static boolean isESportToggleThirteen() {
		return isEnabled(ConfigId.eSportToggleThirteen());
	}

	public static boolean isESportToggleFourteen() {
		return isEnabled(ConfigId.eSportToggleFourteen());
	}

	public static boolean isESportToggleFifteen() {
		return isEnabled(ConfigId.eSportToggleFifteen());
	}

	public static boolean isESportToggleSixteen() {
		return isEnabled(ConfigId.eSportToggleSixteen());
	}

	public static boolean isESportToggleSeventeen() {
		return isEnabled(ConfigId.eSportToggleSeventeen());
	}

	public static boolean isESportToggleEighteen() {
		return isEnabled(ConfigId.eSportToggleEighteen());
	}

	public static boolean isESportToggleNineteen() {
		return isEnabled(ConfigId.eSportToggleNineteen());
	}

	public static boolean isESportToggleTwenty() {
		return isEnabled(ConfigId.eSportToggleTwenty());
	}

	public static boolean isESportToggleTwentyOne() {
		return isEnabled(ConfigId.eSportToggleTwentyOne());
	}

	public static boolean isESportToggleTwentyTwo() {
		return isEnabled(ConfigId.eSportToggleTwentyTwo());
	}

	public static boolean isESportToggleTwentyThree() {
		return isEnabled(ConfigId.eSportToggleTwentyThree());
	}

	public static boolean isESportToggleTwentyFour() {
		return isEnabled(ConfigId.eSportToggleTwentyFour());
	}

	public static boolean isESportToggleTwentyFive() {
		return isEnabled(ConfigId.eSportToggleTwentyFive());
	}

	public static boolean isESportToggleTwentySix() {
		return isEnabled(ConfigId.eSportToggleTwentySix());
	}

	public static boolean isESportToggleTwentySeven() {
		return isEnabled(ConfigId.eSportToggleTwentySeven());
	}

	public static boolean isESportToggleTwentyEight() {
		return isEnabled(ConfigId.eSportToggleTwentyEight());
	}

	public static boolean isESportToggleTwentyNine() {
		return isEnabled(ConfigId.eSportToggleTwentyNine());
	}

	public static boolean isESportToggleThirty() {
		return isEnabled(ConfigId.eSportToggleThirty());
	}

	public static boolean isESportToggleThirtyOne() {
		return isEnabled(ConfigId.eSportToggleThirtyOne());
	}

	public static boolean isESportToggleThirtyTwo() {
		return isEnabled(ConfigId.eSportToggleThirtyTwo());
	}

	public static boolean isESportToggleThirtyThree() {
		return isEnabled(ConfigId.eSportToggleThirtyThree());
	}

	public static boolean isESportToggleThirtyFour() {
		return isEnabled(ConfigId.eSportToggleThirtyFour());
	}

	public static boolean isESportToggleThirtyFive() {
		return isEnabled(ConfigId.eSportToggleThirtyFive());
	}

	public static boolean isESportToggleThirtySix() {
		return isEnabled(ConfigId.eSportToggleThirtySix());
	}

	public static boolean isESportToggleThirtySeven() {
		return isEnabled(ConfigId.eSportToggleThirtySeven());
	}

	public static boolean isESportToggleThirtyEight() {
		return isEnabled(ConfigId.eSportToggleThirtyEight());
	}

	public static boolean isESportToggleThirtyNine() {
		return isEnabled(ConfigId.eSportToggleThirtyNine());
	}

	public static boolean isESportToggleForty() {
		return isEnabled(ConfigId.eSportToggleForty());
	}

	public static boolean isESportToggleFortyOne() {
		return isEnabled(ConfigId.eSportToggleFortyOne());
	}

	public static boolean isESportToggleFortyTwo() {
		return isEnabled(ConfigId.eSportToggleFortyTwo());
	}

	public static boolean isESportToggleFortyThree() {
		return isEnabled(ConfigId.eSportToggleFortyThree());
	}

}
