package com.mitebex.mobile1.match;

public final class BuildConfig {
  public static final Boolean ENABLED = Boolean.TRUE;
  public static final Boolean DISABLED = Boolean.FALSE;
  public static final Integer ONE = 1;
  public static final Boolean ENABLED_ALIAS = BuildConfig.ENABLED;
  public static final Boolean ENABLED_ALIAS_2 = BuildConfig.ENABLED_ALIAS;
  public static final Integer FOUR = 4;
  public static final Boolean ENABLED_ALIAS_3 = BuildConfig.ENABLED_ALIAS_2;
  public static final Boolean ENABLED_ALIAS_4 = BuildConfig.ENABLED_ALIAS_3;
  public static final Boolean ENABLED_ALIAS_5 = BuildConfig.ENABLED_ALIAS_4;
  public static final Integer FOUR_ALIAS = BuildConfig.FOUR;
  public static final Boolean ENABLED_ALIAS_6 = BuildConfig.ENABLED_ALIAS_5;
  public static final Boolean DISABLED_ALIAS = BuildConfig.DISABLED;
  public static final Boolean ENABLED_ALIAS_7 = BuildConfig.ENABLED_ALIAS_6;
}
