package com.cylerex.lib.language;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.cylerex.lib.language";
  public static final String BUILD_TYPE = "release";
}
