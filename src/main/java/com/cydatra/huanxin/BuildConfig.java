package com.cydatra.huanxin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cydatra.huanxin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qq";
  public static final int VERSION_CODE = 130;
  public static final String VERSION_NAME = "1.2.130.1229";
}
