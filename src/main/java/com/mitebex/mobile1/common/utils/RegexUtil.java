package com.mitebex.mobile1.common.utils;

/**
 * 正则工具类
 */
public class RegexUtil {
}
