/*
 * Null-or-empty checks for strings, characters, arrays, collections and maps, where every method
 * treats null as empty or blank; Assertions.assertExpressions calls isBlank to reject empty
 * expression entries.
 */
package com.yy.mobile.util.valid;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class EmptyCheckUtil {

	public static boolean isBlank(String str) {
		// trim() drops leading and trailing characters up to a space, so "\t " counts as blank.
		return str == null || str.trim().length() <= 0;
	}

	public static boolean isBlankChar(Character ch) {
		// Only the space character counts; a tab returns false.
		return ch == null || ch.equals(' ');
	}

	public static boolean isEmptyCharSequence(CharSequence str) {
		return str == null || str.length() <= 0;
	}

	public static boolean isNull(Object ref) {
		return ref == null;
	}

	public static boolean isEmptyArray(Object[] refs) {
		return refs == null || refs.length <= 0;
	}

	public static boolean isEmptyCollection(Collection<?> collection) {
		return collection == null || collection.size() <= 0;
	}

	public static boolean isEmptySet(Set<?> collection) {
		return collection == null || collection.size() <= 0;
	}

	/**
	 * Map<Object, Object> will not accept a Map<String, Integer>; isMapEmpty accepts any map.
	 */
	public static boolean isEmptyMap(Map<Object, Object> map) {
		return map == null || map.size() <= 0;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() <= 0;
	}

	public static boolean isNullOrEmpty(String str) {
		return isEmpty(str);
	}

	public static boolean isArrayEmpty(Object[] refs) {
		return isEmptyArray(refs);
	}

	public static boolean isMapEmpty(Map<?, ?> map) {
		return map == null || map.size() <= 0;
	}
}
