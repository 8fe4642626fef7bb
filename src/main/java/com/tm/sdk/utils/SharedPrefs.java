package com.tm.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lazily opened private preferences file, shared by the whole process.
 */
public final class SharedPrefs
{
  private static String prefsName = "matosdk_preference";
  private static SharedPreferences prefs = null;
  private static Context context = null;

  private static void setContext(Context paramContext)
  {
    context = paramContext;
  }

  /**
   * setContext must be called before the first access. After that the instance is cached, so a
   * later setContext does not change which file is used.
   */
  private static SharedPreferences getPrefs()
  {
    if (prefs == null)
      prefs = context.getSharedPreferences(prefsName, 0);
    return prefs;
  }

  private static String getString(String paramString1, String paramString2)
  {
    return getPrefs().getString(paramString1, paramString2);
  }

  private static boolean getBoolean(String paramString, boolean paramBoolean)
  {
    return getPrefs().getBoolean(paramString, paramBoolean);
  }

  private static int getInt(String paramString, int paramInt)
  {
    return getPrefs().getInt(paramString, paramInt);
  }

  private static long getLong(String paramString, long paramLong)
  {
    return getPrefs().getLong(paramString, paramLong);
  }

  private static boolean putString(String paramString1, String paramString2)
  {
    SharedPreferences.Editor localEditor = getPrefs().edit();
    localEditor.putString(paramString1, paramString2);
    // commit writes synchronously and returns whether the write succeeded.
    return localEditor.commit();
  }

  private static boolean putBoolean(String paramString, boolean paramBoolean)
  {
    SharedPreferences.Editor localEditor = getPrefs().edit();
    localEditor.putBoolean(paramString, paramBoolean);
    return localEditor.commit();
  }

  private static boolean putInt(String paramString, int paramInt)
  {
    SharedPreferences.Editor localEditor = getPrefs().edit();
    localEditor.putInt(paramString, paramInt);
    return localEditor.commit();
  }

  private static boolean putLong(String paramString, long paramLong)
  {
    SharedPreferences.Editor localEditor = getPrefs().edit();
    localEditor.putLong(paramString, paramLong);
    return localEditor.commit();
  }
}
