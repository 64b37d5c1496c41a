/*
 * Holds the Chinese names of the weekdays, Monday through Sunday, as public static strings that
 * are not final.
 */
package com.mitebex.mobile1.score.component.constant;

public class ScoreConstantString {

	public static String monday = "星期一";
	public static String tuesday = "星期二";
	public static String wednesday = "星期三";
	public static String thursday = "星期四";
	public static String friday = "星期五";
	public static String saturday = "星期六";
	public static String sunday = "星期天";

}
