/*
 * Finds the caller's class name by scanning the current thread's stack trace.
 */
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
        // 本方法之前可能有虚拟机帧与 getStackTrace，本方法的下一帧为调用方
        for (int i = 0; i < stack.length - 1; i++) {
            // The first frame that belongs to ClassUtil is this method, so the next frame belongs
            // to the caller. If no frame matches, ClassUtil's own name is returned.
            if (ClassUtil.class.getName().equals(stack[i].getClassName())) {
                return stack[i + 1].getClassName();
            }
        }
        return ClassUtil.class.getName();
    }
}
