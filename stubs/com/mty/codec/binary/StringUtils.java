// Stand-in for com.mty.codec.binary.StringUtils (a repackaged commons-codec, not served): hands on
// to org.apache.commons.codec.binary.StringUtils (commons-codec 1.16.0).
package com.mty.codec.binary;

public class StringUtils {

    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        return org.apache.commons.codec.binary.StringUtils.equals(cs1, cs2);
    }
}
