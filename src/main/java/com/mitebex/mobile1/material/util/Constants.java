/*
 * Groups constants into nested holder classes; ViewType holds no members.
 */
package com.mitebex.mobile1.material.util;

/**
 * 需求中一些常量定义的归集
 */
public class Constants {

    public static final class ViewType {
    }
}
