/*
 * Declares an empty TimeUtils class with no members.
 */
package com.mitebex.mobile1.baselib.utils.utils;

public class TimeUtils {
}
