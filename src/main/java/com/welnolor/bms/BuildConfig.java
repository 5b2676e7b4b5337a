package com.welnolor.bms;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welnolor.bms";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal";
  public static final int VERSION_CODE = 269;
  public static final String VERSION_NAME = "2.3.169";
  public static final String ENVIRONMENT = "normal";
  public static final boolean LOG_DEBUG = true;
  public static final String IP = "https://www.bms-app.example";
  public static final String downloadAPK_URL = "https://www.bms-app.example/apk/latest.apk";
}
