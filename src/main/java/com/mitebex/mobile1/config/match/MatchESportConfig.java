/*
 * Exposes esports match switches in three groups: forty-three numbered getters, four game-level
 * switches, and per-tab switches for the dota and cs detail pages. Every getter is static, passes
 * its own ConfigId key to the inherited isEnabled, and returns the answer unchanged. No getter
 * calls another, so a tab switch is never combined with its game switch here, and a caller that
 * needs both must check both. The class holds no state, so results follow configuration at call
 * time.
 */
package com.mitebex.mobile1.config.match;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;

public class MatchESportConfig extends BaseConfig {

	/**
	 * Numbered toggles run from one to forty-three with no gaps; each calls the ConfigId method of
	 * the same number, so renaming one side requires renaming the other. None of them reads the
	 * game-level or tab keys further down.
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

	/**
	 * Last numbered toggle; a new one would follow the same pattern with its own ConfigId method,
	 * since every isEnabled call in this class takes a key produced by ConfigId.
	 */
	public static boolean isESportToggleFortyThree() {
		return isEnabled(ConfigId.eSportToggleFortyThree());
	}

	/**
	 * 英雄联盟是否开启
	 */
	public static boolean isLolEnabled() {
		// Game-level switch read from the lol key alone; the four game switches (lol, dota, cs,
		// kog) are independent, so turning one off does not affect the others or any numbered
		// toggle.
		return isEnabled(ConfigId.lol());
	}

	/**
	 * DOTA2是否开启
	 */
	public static boolean isDotaEnabled() {
		return isEnabled(ConfigId.dota());
	}

	/**
	 * CS:GO是否开启
	 */
	public static boolean isCsEnabled() {
		return isEnabled(ConfigId.cs());
	}

	/**
	 * 王者荣耀是否开启
	 */
	public static boolean isKogEnabled() {
		return isEnabled(ConfigId.kog());
	}

	/**
	 * DOTA2详情：赛况
	 */
	public static boolean isDotaOutsEnabled() {
		// First of ten dota detail-tab switches; each reads a key of its own and does not consult
		// isDotaEnabled, so with dota off this can still return true unless the caller also checks
		// the game switch.
		return isEnabled(ConfigId.dotaOuts());
	}

	/**
	 * DOTA2详情：聊天
	 */
	public static boolean isDotaChatEnabled() {
		return isEnabled(ConfigId.dotaChat());
	}

	/**
	 * DOTA2详情：直播
	 */
	public static boolean isDotaLiveEnabled() {
		return isEnabled(ConfigId.dotaLive());
	}

	/**
	 * DOTA2详情：阵容
	 */
	public static boolean isDotaLineupEnabled() {
		return isEnabled(ConfigId.dotaLineup());
	}

	/**
	 * DOTA2详情：选手
	 */
	public static boolean isDotaPlayerEnabled() {
		return isEnabled(ConfigId.dotaPlayer());
	}

	/**
	 * DOTA2详情：赔率页签（标题见 StringChartEncrypt.zh_sh）
	 */
	public static boolean isDotaOddsEnabled() {
		// Reads dotaOdds, which is separate from csOdds, so the odds tabs of the two games can be
		// switched independently.
		return isEnabled(ConfigId.dotaOdds());
	}

	/**
	 * DOTA2详情：数据
	 */
	public static boolean isDotaDataEnabled() {
		return isEnabled(ConfigId.dotaData());
	}

	/**
	 * DOTA2详情：联赛
	 */
	public static boolean isDotaLeagueEnabled() {
		return isEnabled(ConfigId.dotaLeague());
	}

	/**
	 * DOTA2详情：支持（isSupportEnabled）
	 */
	public static boolean isDotaSupportEnabled() {
		// Support and score are plain key lookups like the other tabs; no user or restriction
		// check is applied here.
		return isEnabled(ConfigId.dotaSupport());
	}

	/**
	 * DOTA2详情：比分（isScoreEnabled）
	 */
	public static boolean isDotaScoreEnabled() {
		return isEnabled(ConfigId.dotaScore());
	}

	/**
	 * CS:GO详情：赛况
	 */
	public static boolean isCsOutsEnabled() {
		// The cs detail tabs mirror the dota set but add log and map and have no lineup, giving
		// eleven against ten; each reads its own cs-prefixed key and, like the dota tabs, ignores
		// isCsEnabled.
		return isEnabled(ConfigId.csOuts());
	}

	/**
	 * CS:GO详情：聊天
	 */
	public static boolean isCsChatEnabled() {
		return isEnabled(ConfigId.csChat());
	}

	/**
	 * CS:GO详情：直播
	 */
	public static boolean isCsLiveEnabled() {
		return isEnabled(ConfigId.csLive());
	}

	/**
	 * CS:GO详情：日志
	 */
	public static boolean isCsLogEnabled() {
		return isEnabled(ConfigId.csLog());
	}

	/**
	 * CS:GO详情：地图
	 */
	public static boolean isCsMapEnabled() {
		return isEnabled(ConfigId.csMap());
	}

	/**
	 * CS:GO详情：选手
	 */
	public static boolean isCsPlayerEnabled() {
		return isEnabled(ConfigId.csPlayer());
	}

	/**
	 * CS:GO详情：赔率页签（标题见 StringChartEncrypt.zh_sh）
	 */
	public static boolean isCsOddsEnabled() {
		return isEnabled(ConfigId.csOdds());
	}

	/**
	 * CS:GO详情：数据
	 */
	public static boolean isCsDataEnabled() {
		return isEnabled(ConfigId.csData());
	}

	/**
	 * CS:GO详情：联赛
	 */
	public static boolean isCsLeagueEnabled() {
		return isEnabled(ConfigId.csLeague());
	}

	/**
	 * CS:GO详情：支持（isSupportEnabled）
	 */
	public static boolean isCsSupportEnabled() {
		return isEnabled(ConfigId.csSupport());
	}

	/**
	 * CS:GO详情：比分（isScoreEnabled）
	 */
	public static boolean isCsScoreEnabled() {
		// Like every getter here, reads one key per call with nothing cached, so a configuration
		// change shows on the next call.
		return isEnabled(ConfigId.csScore());
	}
}
