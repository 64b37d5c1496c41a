package com.mitebex.mobile1.score;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.TRUE;
  public static final Boolean RELEASE = Boolean.FALSE;

  public static final Integer VERSION_CODE = Integer.parseInt("1");
  public static final Boolean IS_DEBUG_BUILD = DEBUG;
  public static final Boolean IS_DEBUG_ENABLED = IS_DEBUG_BUILD;

  public static final Integer TARGET_SDK = Integer.parseInt("4");
  public static final Boolean IS_LOG_ENABLED = IS_DEBUG_ENABLED;
  public static final Boolean IS_CRASH_REPORT = IS_LOG_ENABLED;
  public static final Boolean IS_ANALYTICS = IS_CRASH_REPORT;
  public static final Integer MIN_SDK = TARGET_SDK;
  public static final Boolean IS_PUSH_ENABLED = IS_ANALYTICS;
  public static final Boolean IS_MOCK_DATA = RELEASE;

  public static final Boolean IS_SIGNED = IS_PUSH_ENABLED;
}
