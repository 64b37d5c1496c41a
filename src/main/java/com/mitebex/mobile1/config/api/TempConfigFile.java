/*
 * SharedPUtil subclass with only a private constructor, so no instance can be created outside it.
 */
package com.mitebex.mobile1.config.api;

public class TempConfigFile extends SharedPUtil {

    private TempConfigFile() {
    }


}
