/*
 * Compile-time build constants for this module, set for a release build with debugging turned off.
 */
package com.yy.mobile.sdkwrapper;

public final class SdkWrapperBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.yy.mobile.sdkwrapper";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 6517;
  public static final String VERSION_NAME = "5.0.9";
}
