package com.teldatro.mysteryshopping;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.teldatro.mysteryshopping";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mystery";
  public static final int VERSION_CODE = 102090;
  public static final String VERSION_NAME = "1.2.9";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
}
