/*
 * Declares two nested interfaces, ScreenInfoValue and Error, both without members.
 */
package com.mitebex.mobile1.common.deviceinfo.api;

public interface Constant {
    interface ScreenInfoValue {
    }

    interface Error {
    }
}
