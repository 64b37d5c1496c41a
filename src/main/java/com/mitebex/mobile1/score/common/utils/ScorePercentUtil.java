package com.mitebex.mobile1.score.common.utils;

/**
 * 比分行里的文字处理。
 */
public class ScorePercentUtil {

    /** 队名去掉首尾空白，空的队名为空串（拼进 "主队2-1客队" 时不出现 null） */
    public static String formatTeamName(String name) {
        return name == null ? "" : name.trim();
    }
}
