/*
 * Thin wrappers around one shared Gson instance that turn objects into JSON text and back, logging
 * any failure instead of throwing it.
 */
package com.duowan.makefriends.repository;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.yy.mobile.util.log.LogFacade;

import java.lang.reflect.Type;

/**
 * JsonHelper converts objects to and from JSON strings
 */
public class JsonHelper {
  private static final String TAG = "JsonHelper";

  private static final Gson gson = new Gson();

  JsonHelper() {
  }


  public static String toJson(final Object result) {
    String strJson;
    try {
      strJson = gson.toJson(result);
    } catch (Exception e) {
      LogFacade.exception(TAG, "[fromJson_class] fail", e);
      // On failure this overload returns the marker text "toJson error", while the Type overload
      // returns ""; code that parses the result sees different failures.
      strJson = "toJson error";
    }
    return strJson;
  }

  public static String toJson(final Object result, Type tType) {
    String strJson;
    try {
      strJson = gson.toJson(result, tType);
    } catch (Exception e) {
      LogFacade.exception(TAG, "[fromJson_class] fail", e);
      strJson = "";
    }
    return strJson;
  }

  @Nullable
  public static <T> T fromJson(final String json, Class<T> gClass) {
    T object;
    try {
      object = gson.fromJson(json, gClass);
    } catch (Exception e) {
      LogFacade.exception(TAG, "[fromJson_class] fail", e);
      // Null covers both a parse failure and input Gson maps to null, such as an empty string.
      object = null;
    }
    return object;
  }

  @Nullable
  public static <T> T fromJson(final String json, Type tType) {
    T object;
    try {
      object = gson.fromJson(json, tType);
    } catch (Exception e) {
      LogFacade.exception(TAG, "[fromJson_type] fail", e);
      object = null;
    }
    return object;
  }
}
