/*
 * Declares an empty public class with no fields or methods.
 */
package com.mitebex.mobile1.information.help;

public class Helper {
}
