/*
 * Exposes a fixed protocol version; getVersion always returns 1, matching the VERSION constant.
 */
package com.tm.sdk.utils;

public final class ProtocolVersion
{
  private static final int VERSION = 1;

  public static int getVersion()
  {
    return 1;
  }
}
