/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.mitebex.mobile1.common.activity;

public class ImageViewPagerActivity {
}
