/*
 * Groups provider constants into four nested holder classes, which declare no members.
 */
package com.mitebex.mobile1.baselib.provider;

/**
 * <p>
 * 作用：服务提供者常量
 * <p>
 */
public class ProviderConstant {

    public static class MATCH {
    }

    public static class LIVE {
    }

    public static class USER {
    }

    public static class SETTING {
    }

}
