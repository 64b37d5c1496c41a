// Stand-in for com.mty.codec.binary.Base64 (a repackaged commons-codec, not served): hands on to
// org.apache.commons.codec.binary.Base64 (commons-codec 1.16.0).
package com.mty.codec.binary;

public class Base64 {

    public byte[] decode(String base64) {
        return new org.apache.commons.codec.binary.Base64().decode(base64);
    }

    public static byte[] decodeBase64(String base64) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(base64);
    }
}
