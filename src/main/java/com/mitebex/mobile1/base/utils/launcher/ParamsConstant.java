/*
 * Declares an empty public class with no fields or methods.
 */
package com.mitebex.mobile1.base.utils.launcher;

public class ParamsConstant {
}
