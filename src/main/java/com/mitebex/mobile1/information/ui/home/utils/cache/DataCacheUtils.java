/*
 * Empty class with no fields or methods.
 */
package com.mitebex.mobile1.information.ui.home.utils.cache;

public class DataCacheUtils {

}
