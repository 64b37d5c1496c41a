/*
 * Holds a private list of device model strings and exposes no methods.
 */
package com.mitebex.mobile1.common.utils;

public class DeviceCompatibleUtil {
    // 机型列表
    private static String[] compatibleModels = {"AL10", "PBEM00", "X21A","AL00","GM1900"};

}
