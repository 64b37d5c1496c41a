/*
 * Declares an empty class with no fields or methods.
 */
package com.mitebex.mobile1.micro_video.util;

public class SoftKeyHideShow {
}
