/*
 * Reads a named field from the object's own class by reflection, lifting access checks. Fields
 * declared only in a superclass aren't found, and any failure is logged and gives null.
 */
package com.yy.mobile.util.taskexecutor;

import android.util.Log;

import java.lang.reflect.Field;

public final class ReflectionHelper2 {
  public static Object getFieldValue(Object obj, String fieldName) {
    // A null obj throws here, outside the try.
    Class<?> cls = obj.getClass();
    Object fieldValue = null;
    try {
      Field field = cls.getDeclaredField(fieldName);
      field.setAccessible(true);
      fieldValue = field.get(obj);
    } catch (NoSuchFieldException e) {
      Log.e("ReflectionHelper", "Empty Catch on getFieldValue", e);
    } catch (Exception e) {
      Log.e("ReflectionHelper", "Empty Catch on getFieldValue", e);
    }
    return fieldValue;
  }
}
