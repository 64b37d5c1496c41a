/*
 * Declares an empty class with no members.
 */
package com.mitebex.mobile1.common.utils;

public class ConstantMain {
}
