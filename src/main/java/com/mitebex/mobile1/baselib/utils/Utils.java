/*
 * Holds a generic one-method callback used to hand a single result back to a caller.
 */
package com.mitebex.mobile1.baselib.utils;

/**
 * 通用的回调
 */
public class Utils {

    /** 得到一个结果时回调 */
    public interface Callback<T> {
        void onCall(T data);
    }
}
