package com.mitebex.mobile1.common.utils;

/**
 * 类名工具。
 */
public class ClassUtil {

    /**
     * 调用方所在类的类名（如用作 Fragment 的 tag）。
     */
    public static String getClassName() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // 0: getStackTrace，1: 本方法，2: 调用方
        return stack.length > 2 ? stack[2].getClassName() : ClassUtil.class.getName();
    }
}
