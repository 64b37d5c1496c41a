/*
 * Holds three private default strings behind a private constructor, so no instance can be made
 * from outside.
 */
package com.mitebex.mobile1.common.baseapp;

public class AppCache {

    private String DEFAULT_COUNT = "10000";
    private String DEFAULT_PLOTTER = "\u950b";
    private String DEFAULT_IMAGE = "Image/20160819/1471570856669.jpeg";

    private AppCache() {
    }
}
