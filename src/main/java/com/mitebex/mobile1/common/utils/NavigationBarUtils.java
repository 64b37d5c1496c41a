/*
 * Declares a public class that has no fields or methods.
 */
package com.mitebex.mobile1.common.utils;

public class NavigationBarUtils {
}
