package com.mitebex.mobile1.user;

public final class BuildConfig {
    public static final Boolean FLAG_TRUE = Boolean.TRUE;
    public static final Boolean FLAG_FALSE = Boolean.FALSE;
    public static final Integer VALUE_ONE = 0x1;
    public static final Boolean FLAG_DEBUG = BuildConfig.FLAG_TRUE;
    public static final Boolean FLAG_ALIAS_E = BuildConfig.FLAG_DEBUG;
    public static final Integer VALUE_FOUR = 0x4;
    public static final Boolean FLAG_ALIAS_G = BuildConfig.FLAG_ALIAS_E;
    public static final Boolean FLAG_ALIAS_H = BuildConfig.FLAG_ALIAS_G;
    public static final Boolean FLAG_ALIAS_I = BuildConfig.FLAG_ALIAS_H;
    public static final Integer VALUE_ALIAS_J = BuildConfig.VALUE_FOUR;
    public static final Boolean FLAG_ALIAS_K = BuildConfig.FLAG_ALIAS_I;
    public static final Boolean FLAG_ALIAS_L = BuildConfig.FLAG_FALSE;
    public static final Boolean FLAG_ALIAS_M = BuildConfig.FLAG_ALIAS_K;
}
