// Stand-in for com.mty.codec.digest.DigestUtils (a repackaged commons-codec, not served): hands on
// to org.apache.commons.codec.digest.DigestUtils (commons-codec 1.16.0).
package com.mty.codec.digest;

public class DigestUtils {

    public static String md5Hex(String data) {
        return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
    }
}
