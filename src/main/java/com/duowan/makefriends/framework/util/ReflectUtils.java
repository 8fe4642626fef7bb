package com.duowan.makefriends.framework.util;

import java.lang.reflect.Field;

/**
 * Reads and writes fields that are not accessible, looking them up in the class and its superclasses.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Sets the field; returns false when it is missing or can't be set. */
    public static boolean setFieldValue(Object target, String name, Object value) {
        try {
            findField(target.getClass(), name).set(target, value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The static field's value, or null when it is missing. */
    public static Object getStaticFieldValue(Class<?> type, String name) {
        try {
            return findField(type, name).get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
