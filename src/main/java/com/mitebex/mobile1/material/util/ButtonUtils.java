/*
 * Declares an empty button utility class with no fields or methods.
 */
package com.mitebex.mobile1.material.util;

public class ButtonUtils {
}
