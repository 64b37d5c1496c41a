/*
 * Loads the native library encrypt-lib when the class initializes and exposes one native method
 * that returns a key string.
 */
package com.mitebex.mobile1.score.component.manager;

public class JniEncrypt {

    static {
        System.loadLibrary("encrypt-lib");
    }

    public native String getNativeKey();
}
