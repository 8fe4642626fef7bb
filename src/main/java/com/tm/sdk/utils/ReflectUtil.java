/*
 * Looks up methods by name and parameter types across a class hierarchy and invokes them
 * reflectively, wrapping any failure in a RuntimeException.
 */
package com.tm.sdk.utils;

import java.lang.reflect.Method;

public final class ReflectUtil
{
  /**
   * Tries declared methods of any visibility on this class, then public ones including inherited
   * methods, then recurses into the superclass; returns null once no superclass remains.
   */
  public static Method findMethod(Class<?> clazz, String name, Class<?>[] types) throws Exception {
    Method m = null;
    try {
      m = clazz.getDeclaredMethod(name, types);
    }
    catch (NoSuchMethodException e) {
      try {
        m = clazz.getMethod(name, types);
      }
      catch (NoSuchMethodException ex) {
        if (clazz.getSuperclass() == null)
          m = null;
        else
          m = ReflectUtil.findMethod(clazz.getSuperclass(), name, types);
      }
    }
    return m;
  }

  public static Object invokeMethod(Object object, String methodName, Class<?>[] paramClasses, Object[] paramValues)
  {
    try
    {
      Method method = ReflectUtil.findMethod(object.getClass(), methodName, paramClasses);
      // If findMethod returned null, this throws a NullPointerException, which surfaces wrapped in
      // the RuntimeException below; setAccessible lets private methods be called.
      method.setAccessible(true);
      return method.invoke(object, paramValues);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  private static Object invokeNoArgs(Object object, String methodName, Class<?>[] paramClasses)
  {
    return ReflectUtil.invokeMethod(object, methodName, paramClasses, new Object[0]);
  }

  private static Object invokeNoArgsNoTypes(Object object, String methodName)
  {
    return ReflectUtil.invokeMethod(object, methodName, new Class[0], new Object[0]);
  }
}
