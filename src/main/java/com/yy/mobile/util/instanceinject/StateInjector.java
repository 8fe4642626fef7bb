/*
 * Saves fields marked with @SavedState from a Fragment into a Bundle and later writes them back,
 * using reflection. saveInstanceState and restoreInstanceState each walk the fragment class's own
 * declared fields and test types in the same order: parameterized ArrayList or SparseArray, then
 * primitives, then arrays, then String, CharSequence, Bundle, Serializable and Parcelable. Both
 * methods build keys with generateKey, so a value is found again only when the runtime class and
 * the field name are the same on both sides. The first exception ends the loop and is logged, so
 * the fields after it are skipped.
 */
package com.yy.mobile.util.instanceinject;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.yy.mobile.util.log.LogFacade;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class StateInjector {

	/**
	 * Fields come from getDeclaredFields, which leaves out inherited fields, so annotated fields
	 * declared in a superclass are neither saved nor restored.
	 */
	public static void saveInstanceState(Fragment bean, Bundle outState) {

		Field[] fields = bean.getClass().getDeclaredFields();
		try {
			for (Field f : fields) {
				// Every declared field is made accessible and read, annotated or not, before the
				// annotation check below.
				f.setAccessible(true);
				String keyName = generateKey(bean, f.getName());
				Object obj = f.get(bean);

				if (f.getAnnotation(SavedState.class) != null) {
					LogFacade.debug("inject", "inject save instance="
							+ f.getName());
					Class<?> annotType = f.getType();
					Type annotGenericType = f.getGenericType();
					// The generic branch is taken first, and only ArrayList and SparseArray raw
					// types store anything; other parameterized fields, such as a Map, are
					// skipped.
					if (annotGenericType instanceof ParameterizedType) {
						ParameterizedType pt = (ParameterizedType) annotGenericType;
						// The cast needs a concrete class as the first type argument; a wildcard
						// or type variable throws ClassCastException, which ends the whole loop.
						Class<?> type = (Class<?>) pt
								.getActualTypeArguments()[0];
						if (pt.getRawType().toString()
								.equals("class java.util.ArrayList")) {
							LogFacade.debug("inject", "save arrayList");
							// Matching is on the generic type's string form, e.g. a field
							// ArrayList<Integer> prints "java.util.ArrayList<java.lang.Integer>",
							// while ArrayList<MyItem> with MyItem implementing Parcelable falls
							// through to the Parcelable check.
							if (annotGenericType.toString().equals(
									"java.util.ArrayList<java.lang.Integer>"))
								outState.putIntegerArrayList(keyName,
										(ArrayList<Integer>) obj);
							else if (annotGenericType.toString().equals(
									"java.util.ArrayList<java.lang.String>"))
								outState.putStringArrayList(keyName,
										(ArrayList<String>) obj);
							else if (annotGenericType.toString().equals(
									"java.util.ArrayList<java.lang.CharSequence>"))
								outState.putCharSequenceArrayList(keyName,
										(ArrayList<CharSequence>) obj);
							else if (Parcelable.class.isAssignableFrom(type)) {
								LogFacade.debug("inject",
										"save arrayList parcelable");
								outState.putParcelableArrayList(keyName,
										(ArrayList<Parcelable>) obj);
							}

						} else if (pt.getRawType().toString()
								.equals("class android.util.SparseArray")) {
							if (Parcelable.class.isAssignableFrom(type)) {
								outState.putSparseParcelableArray(keyName,
										(SparseArray<Parcelable>) obj);
							}
						}
					} else if (annotType.isPrimitive()) {
						if (annotType.equals(int.class)) {
							outState.putInt(keyName, (Integer) obj);
						} else if (annotType.equals(char.class)) {
							outState.putChar(keyName, (Character) obj);
						} else if (annotType.equals(boolean.class)) {
							outState.putBoolean(keyName, (Boolean) obj);
						} else if (annotType.equals(byte.class)) {
							outState.putByte(keyName, (Byte) obj);
						} else if (annotType.equals(long.class)) {
							outState.putLong(keyName, (Long) obj);
						} else if (annotType.equals(float.class)) {
							outState.putFloat(keyName, (Float) obj);
						} else if (annotType.equals(double.class)) {
							outState.putDouble(keyName, (Double) obj);
						} else if (annotType.equals(short.class)) {
							outState.putShort(keyName, (Short) obj);
						}
					} else if (annotType.isArray()) {
						Class<?> componentType = annotType.getComponentType();
						if (componentType.equals(int.class)) {
							outState.putIntArray(keyName, (int[]) obj);
						} else if (componentType.equals(char.class)) {
							outState.putCharArray(keyName, (char[]) obj);
						} else if (componentType.equals(boolean.class)) {
							outState.putBooleanArray(keyName, (boolean[]) obj);
						} else if (componentType.equals(byte.class)) {
							outState.putByteArray(keyName, (byte[]) obj);
						} else if (componentType.equals(long.class)) {
							outState.putLongArray(keyName, (long[]) obj);
						} else if (componentType.equals(float.class)) {
							outState.putFloatArray(keyName, (float[]) obj);
						} else if (componentType.equals(double.class)) {
							outState.putDoubleArray(keyName, (double[]) obj);
						} else if (componentType.equals(short.class)) {
							outState.putShortArray(keyName, (short[]) obj);
						} else if (componentType.equals(Parcelable.class)) {
							outState.putParcelableArray(keyName, (Parcelable[]) obj);
						}
					} else {
						// String, CharSequence and Bundle are matched by declared type, and
						// anything else by the runtime value: Serializable is tested before
						// Parcelable, so a value that is both is stored as Serializable, and a
						// null value writes nothing.
						if (annotType.equals(String.class)) {
							outState.putString(keyName, (String) obj);
						} else if (annotType.equals(CharSequence.class)) {
							outState.putCharSequence(keyName, (CharSequence) obj);
						} else if (annotType.equals(Bundle.class)) {
							outState.putBundle(keyName, (Bundle) obj);
						} else if (obj instanceof Serializable) {
							LogFacade.debug(bean, "state inject serializable");
							outState.putSerializable(keyName, (Serializable) obj);
						} else if (obj instanceof Parcelable) {
							LogFacade.debug(bean, "state inject Parcelable");
							outState.putParcelable(keyName, (Parcelable) obj);
						}
					}
				}
			}
		} catch (Exception e) {
			LogFacade.error(bean, e);
		}
	}

	/**
	 * Mirrors saveInstanceState's type order; for keys not in the Bundle, the getters return their
	 * defaults, so primitive fields become 0 or false and reference fields become null.
	 */
	public static void restoreInstanceState(Fragment bean, Bundle outState) {
		// A null Bundle, as on a fresh fragment creation, leaves every field as initialised.
		if (outState == null) {
			return;
		}

		Field[] fields = bean.getClass().getDeclaredFields();
		try {
			for (Field f : fields) {
				f.setAccessible(true);
				String keyName = generateKey(bean, f.getName());

				if (f.getAnnotation(SavedState.class) != null) {
					LogFacade.debug(bean, "restore instance");
					Class<?> annotType = f.getType();
					Type annotGenericType = f.getGenericType();
					if (annotGenericType instanceof ParameterizedType) {
						ParameterizedType pt = (ParameterizedType) annotGenericType;
						Class<?> type = (Class<?>) pt
								.getActualTypeArguments()[0];
						if (pt.getRawType().toString()
								.equals("class java.util.ArrayList")) {
							LogFacade.debug("inject", "restore arrayList");
							if (annotGenericType.toString().equals(
									"java.util.ArrayList<java.lang.Integer>"))
								f.set(bean,
										outState.getIntegerArrayList(keyName));
							else if (annotGenericType.toString().equals(
									"java.util.ArrayList<java.lang.String>"))
								f.set(bean, outState.getStringArrayList(keyName));
							else if (annotGenericType.toString().equals(
									"java.util.ArrayList<java.lang.CharSequence>"))
								f.set(bean,
										outState.getCharSequenceArrayList(keyName));
							else if (Parcelable.class.isAssignableFrom(type)) {
								// Parcelable lists are not assigned: their elements are appended
								// to the list already in the field, and only when that field is
								// non-null, so the field must be initialised before this runs and
								// keeps any elements it already holds.
								ArrayList<?> objs = outState
										.getParcelableArrayList(keyName);
								if (null!=f.get(bean))((ArrayList<Object>)f.get(bean)).addAll(objs);
							}
						} else if (pt.getRawType().toString()
								.equals("class android.util.SparseArray")) {
							if (Parcelable.class.isAssignableFrom(type)) {
								// Likewise, entries are copied into the SparseArray already in the
								// field, and a key present in both ends with the saved value.
								SparseArray<Parcelable> objs = outState.getSparseParcelableArray(keyName);
								if (null!=f.get(bean)){
									SparseArray<Parcelable> dest = (SparseArray<Parcelable>)f.get(bean);
									for (int i = 0; i<objs.size();i++){
										dest.put(objs.keyAt(i),objs.valueAt(i));
									}
								}
							}
						}
					} else if (annotType.isPrimitive()) {
						// getInt yields 0 when the key is absent, so a missing entry resets the
						// field rather than leaving it alone.
						if (annotType.equals(int.class)) {
							f.set(bean, outState.getInt(keyName));
						} else if (annotType.equals(char.class)) {
							f.set(bean, outState.getChar(keyName));
						} else if (annotType.equals(boolean.class)) {
							f.set(bean, outState.getBoolean(keyName));
						} else if (annotType.equals(byte.class)) {
							f.set(bean, outState.getByte(keyName));
						} else if (annotType.equals(long.class)) {
							f.set(bean, outState.getLong(keyName));
						} else if (annotType.equals(float.class)) {
							f.set(bean, outState.getFloat(keyName));
						} else if (annotType.equals(double.class)) {
							f.set(bean, outState.getDouble(keyName));
						} else if (annotType.equals(short.class)) {
							f.set(bean, outState.getShort(keyName));
						}
					} else if (annotType.isArray()) {
						Class<?> componentType = annotType.getComponentType();
						if (componentType.equals(int.class)) {
							f.set(bean, outState.getIntArray(keyName));
						} else if (componentType.equals(char.class)) {
							f.set(bean, outState.getCharArray(keyName));
						} else if (componentType.equals(boolean.class)) {
							f.set(bean, outState.getBooleanArray(keyName));
						} else if (componentType.equals(byte.class)) {
							f.set(bean, outState.getByteArray(keyName));
						} else if (componentType.equals(long.class)) {
							f.set(bean, outState.getLongArray(keyName));
						} else if (componentType.equals(float.class)) {
							f.set(bean, outState.getFloatArray(keyName));
						} else if (componentType.equals(double.class)) {
							f.set(bean, outState.getDoubleArray(keyName));
						} else if (componentType.equals(short.class)) {
							f.set(bean, outState.getShortArray(keyName));
						} else if (componentType.equals(Parcelable.class)) {
							f.set(bean, outState.getParcelableArray(keyName));
						}
					} else {
						if (annotType.equals(String.class)) {
							f.set(bean, outState.getString(keyName));
						} else if (annotType.equals(CharSequence.class)) {
							f.set(bean, outState.getCharSequence(keyName));
						} else if (annotType.equals(Bundle.class)) {
							f.set(bean, outState.getBundle(keyName));
						} else if (outState.getSerializable(keyName) instanceof Serializable) {
							f.set(bean, outState.getSerializable(keyName));
						} else if (outState.getParcelable(keyName) instanceof Parcelable) {
							f.set(bean, outState.getParcelable(keyName));
						}
					}

				}
			}
		} catch (Exception e) {
			LogFacade.error(bean, e);
		}
	}

	/**
	 * Example: a fragment class ProfileFragment with field count gives "ProfileFragment_count";
	 * the simple name carries no package.
	 */
	private static String generateKey(Fragment bean, String filedName) {
		return bean.getClass().getSimpleName() + "_" + filedName;
	}
}
