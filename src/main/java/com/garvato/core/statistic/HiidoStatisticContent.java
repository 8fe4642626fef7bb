/*
 * Collects statistic key/value pairs in a sorted map and turns them into a URL-encoded query
 * string. Each put overload converts numbers to strings, logs and ignores null or empty keys, and
 * stores null values as "". getContent skips empty values, encodes the rest as UTF-8, appends
 * hd_p=E and drops the trailing ampersand.
 */
package com.garvato.core.statistic;

import android.util.Log;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.log.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

@DontProguardClass
public class HiidoStatisticContent {

	private static final String TAG = "HiidoStatisticContent";
	/**
	 * TreeMap keeps keys sorted, so getContent emits pairs in key order.
	 */
	protected TreeMap<String, String> raw = new TreeMap<String, String>();

	public String put(String key, int value) {
		return put(key, String.valueOf(value));
	}
	public String put(String key, long value) {
		return put(key, String.valueOf(value));
	}
	public String put(String key, double value) {
		return put(key, String.valueOf(value));
	}
	public String get(String key) {
		return raw.get(key);
	}
	
	public boolean containsKey(String key) {
		return raw.containsKey(key);
	}
	
	/**
	 * Returns the previous value for the key, or null when the key was new or rejected.
	 */
	public String put(String key, String value) {
		String ret = null;
		if (empty(key)) {
			AppLog.error(TAG, "key is invalid for value %s", value);
		} else {
			value = asEmptyOnNull(value);
			ret = raw.put(key, value);
		}
		return ret;
	}

	/**
	 * With canOverride false, an existing key keeps its value and that value is returned:
	 * put("a","2",false) after put("a","1") returns "1" and leaves "1".
	 */
	public String put(String key, String value, boolean canOverride) {
		String ret = null;
		if (empty(key)) {
			AppLog.error(TAG, "key is invalid for value %s", value);
		} else {
			value = asEmptyOnNull(value);
			if (canOverride) {
				ret = raw.put(key, value);
			} else {
				if (raw.containsKey(key)) {
					ret = raw.get(key);
				} else {
					ret = raw.put(key, value);
				}
			}
		}
		return ret;
	}

	public boolean isEmpty() {
		return raw.isEmpty();
	}

	private boolean empty(final String value) {
		return value == null || value.length() == 0;
	}

	private String asEmptyOnNull(String value) {
		return value == null ? "" : value;
	}
	
	/**
	 * Returns the backing map itself, not a copy.
	 */
	public TreeMap<String, String> getTreeMapContent () {
		return raw;
	}
	@Override
	public String toString() {
		return getContent();
	}
	
	public String getContent() {
		final StringBuilder sb = new StringBuilder();
		for (final Map.Entry<String, String> entry : raw.entrySet()) {
			String v = entry.getValue();

			// Empty values, including nulls that put stored as "", are left out of the output.
			if (v == null || v.length() == 0) {
				continue;
			}

			sb.append(entry.getKey()).append("=");
			try {
				sb.append(URLEncoder.encode(v, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, "Empty Catch on getContent", e);
			}
			sb.append("&");
		}

		String result;

		// With no non-empty value the result is null, not an empty string.
		if (sb.length() == 0) {
			return null;
		} else {
			if (sb.length() > 0) {
				sb.append("hd_p=E&");
			}
			// Example: {a=1, b=x y} builds a=1&b=x+y&hd_p=E&, and cutting the last character
			// yields a=1&b=x+y&hd_p=E.
			result = sb.replace(sb.length() - 1, sb.length(), "").toString();
			sb.setLength(0);
		}
		return result;
	}
}
