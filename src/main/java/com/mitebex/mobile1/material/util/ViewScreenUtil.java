/*
 * Declares an empty view and screen utility class with no members.
 */
package com.mitebex.mobile1.material.util;

public class ViewScreenUtil {

}
