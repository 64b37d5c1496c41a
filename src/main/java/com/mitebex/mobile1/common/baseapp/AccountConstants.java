/*
 * Holds a mutable global dark-style flag, which starts off, and a fixed key string.
 */
package com.mitebex.mobile1.common.baseapp;

public class AccountConstants {

    public static class AccountSetConstant {

        public static boolean darkStyleOn = false;
        public static String personDarkStyle = "person_dark_style";
    }
}
