package com.app.vipc;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.app.vipc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mainWithAppWall";
  public static final int VERSION_CODE = 53000;
  public static final String VERSION_NAME = "5.3.0";
}
