package com.tencent.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.android.driver.bwzz6";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bwzz";
  public static final int VERSION_CODE = 10301;
  public static final String VERSION_NAME = "10301.07.17";
  public static final String CHANNEL = "";
  public static final String DOMAIN = "https://main.example:8082";
  public static final String SPREADCODE = "";
  public static final int OPENPUSH = 1;
}
