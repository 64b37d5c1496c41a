/*
 * Both static methods ignore data and key and return an empty string.
 */
package com.mitebex.mobile;

/**
 * 隐藏字符串的处理入口。
 * 这里不解码任何内容：隐藏字符串保持隐藏，两个方法都返回空字符串。
 */
public class IStringProcessorImpl {

    public static String decrypt(String data, String key) {
        return "";
    }

    public static String process(String data, String key) {
        return "";
    }
}
