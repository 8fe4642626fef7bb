/*
 * Wraps one private SharedPreferences file with typed getters and setters. setContext must run
 * before the first read or write, because getPrefs opens the file lazily from the stored context
 * and caches it, so a later context change does not reopen it. Getters return the supplied default
 * when a key is absent, and setters use commit, which writes synchronously and reports success.
 */
package com.tm.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefs
{
  private static String prefsName = "matosdk_preference";
  private static SharedPreferences prefs = null;
  private static Context context = null;

  private static void setContext(Context ctx)
  {
    context = ctx;
  }

  private static SharedPreferences getPrefs()
  {
    if (prefs == null)
      prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    return prefs;
  }

  private static String getString(String key, String defValue)
  {
    return getPrefs().getString(key, defValue);
  }

  private static boolean getBoolean(String key, boolean defValue)
  {
    return getPrefs().getBoolean(key, defValue);
  }

  private static int getInt(String key, int defValue)
  {
    return getPrefs().getInt(key, defValue);
  }

  private static long getLong(String key, long defValue)
  {
    return getPrefs().getLong(key, defValue);
  }

  /**
   * Each put builds its own editor and commits a single key, so writing several keys costs several
   * separate commits.
   */
  private static boolean putString(String key, String value)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putString(key, value);
    return editor.commit();
  }

  private static boolean putBoolean(String key, boolean value)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putBoolean(key, value);
    return editor.commit();
  }

  private static boolean putInt(String key, int value)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putInt(key, value);
    return editor.commit();
  }

  private static boolean putLong(String key, long value)
  {
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putLong(key, value);
    return editor.commit();
  }
}
