/*
 * Exposes football match switches: twenty-four numbered getters, a per-user switch, and
 * list-display switches for grade, anchor avatar, animated-live and video-live icons. All are
 * static and read their own ConfigId key through the inherited isEnabled. Two of them first ask
 * UserResourceRepository, one by user id and one by league id, and return false when it reports a
 * restriction. No state is kept, so every answer reflects configuration and restriction data at
 * call time.
 */
package com.mitebex.mobile1.config.match;

import com.mitebex.mobile1.baselib.repository.UserResourceRepository;
import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class MatchFootballConfig extends BaseConfig {
	/**
	 * Each numbered getter calls the ConfigId method with the same number; the per-user switch
	 * sits between twenty-three and twenty-four but does not alter that mapping.
	 */
	public static boolean isFootballToggleOne() {
		return isEnabled(ConfigId.footballToggleOne());
	}
	public static boolean isFootballToggleTwo() {
		return isEnabled(ConfigId.footballToggleTwo());
	}
	public static boolean isFootballToggleThree() {
		return isEnabled(ConfigId.footballToggleThree());
	}
	public static boolean isFootballToggleFour() {
		return isEnabled(ConfigId.footballToggleFour());
	}
	public static boolean isFootballToggleFive() {
		return isEnabled(ConfigId.footballToggleFive());
	}
	public static boolean isFootballToggleSix() {
		return isEnabled(ConfigId.footballToggleSix());
	}
	public static boolean isFootballToggleSeven() {
		return isEnabled(ConfigId.footballToggleSeven());
	}
	public static boolean isFootballToggleEight() {
		return isEnabled(ConfigId.footballToggleEight());
	}
	public static boolean isFootballToggleNine() {
		return isEnabled(ConfigId.footballToggleNine());
	}
	public static boolean isFootballToggleTen() {
		return isEnabled(ConfigId.footballToggleTen());
	}
	public static boolean isFootballToggleEleven() {
		return isEnabled(ConfigId.footballToggleEleven());
	}
	public static boolean isFootballToggleTwelve() {
		return isEnabled(ConfigId.footballToggleTwelve());
	}
	public static boolean isFootballToggleThirteen() {
		return isEnabled(ConfigId.footballToggleThirteen());
	}
	public static boolean isFootballToggleFourteen() {
		return isEnabled(ConfigId.footballToggleFourteen());
	}
	public static boolean isFootballToggleFifteen() {
		return isEnabled(ConfigId.footballToggleFifteen());
	}
	public static boolean isFootballToggleSixteen() {
		return isEnabled(ConfigId.footballToggleSixteen());
	}
	public static boolean isFootballToggleSeventeen() {
		return isEnabled(ConfigId.footballToggleSeventeen());
	}
	public static boolean isFootballToggleEighteen() {
		return isEnabled(ConfigId.footballToggleEighteen());
	}
	public static boolean isFootballToggleNineteen() {
		return isEnabled(ConfigId.footballToggleNineteen());
	}
	public static boolean isFootballToggleTwenty() {
		return isEnabled(ConfigId.footballToggleTwenty());
	}
	public static boolean isFootballToggleTwentyOne() {
		return isEnabled(ConfigId.footballToggleTwentyOne());
	}
	public static boolean isFootballToggleTwentyTwo() {
		return isEnabled(ConfigId.footballToggleTwentyTwo());
	}
	public static boolean isFootballToggleTwentyThree() {
		return isEnabled(ConfigId.footballToggleTwentyThree());
	}
	// Always off when the repository restricts the given value; otherwise follows the config
	public static boolean isFootballEnabledForUser(String userId) {
		// Short-circuits before footballUserToggle is read: a restricted id gives false even when
		// the key is on, while an unrestricted id gives exactly the key's value.
		if (UserResourceRepository.isRestricted(userId)) {
			return false;
		}
		return isEnabled(ConfigId.footballUserToggle());
	}
	public static boolean isFootballToggleTwentyFour() {
		return isEnabled(ConfigId.footballToggleTwentyFour());
	}

	/**
	 * 足球列表是否显示等级
	 */
	public static boolean isShowGrade() {
		// The display switches from here on are plain key lookups, independent of the numbered
		// toggles and of the grade-text switch in MatchConfig, which reads a different key.
		return isEnabled(ConfigId.footballGrade());
	}

	/**
	 * 足球列表是否显示主播头像
	 */
	public static boolean isShowAnchor() {
		return isEnabled(ConfigId.footballAnchor());
	}

	/**
	 * 足球列表是否显示动画直播图标
	 */
	public static boolean isShowAnimLive() {
		return isEnabled(ConfigId.footballAnimLive());
	}

	/**
	 * 足球列表是否显示视频直播图标：受限联赛不显示，其余按配置
	 */
	public static boolean isShowVideoLive(String leagueId) {
		// Checks isRestrictedLeague with a league id rather than the user restriction used by
		// isFootballEnabledForUser; the footballVideoLive key is read only when that check is
		// false.
		if (UserResourceRepository.isRestrictedLeague(leagueId)) {
			return false;
		}
		return isEnabled(ConfigId.footballVideoLive());
	}
}
