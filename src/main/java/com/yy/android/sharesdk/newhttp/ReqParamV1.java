/*
 * Collects string request parameters in a map, plus an optional bitmap, and renders them as a
 * sorted query-style string. setParams replaces the map by reference, so later addParam calls
 * write into the caller's map.
 */
package com.yy.android.sharesdk.newhttp;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReqParamV1 {
	private static final String TAG = ReqParamV1.class.getClass().getSimpleName();

	// 系统参数
	private Map<String, String> params;
	public Bitmap mBitmap = null;

	public ReqParamV1() {
		params = new HashMap<String, String>();
	}

	public void setBitmap(Bitmap bm) {
		mBitmap = bm;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> mParams) {
		this.params = mParams;
	}

	public void addParam(String key, String val) {
		params.put(key, val);
	}

	/**
	 * val must be non-null, since its toString is called.
	 */
	public void addParam(String key, Object val) {
		params.put(key, val.toString());
	}

	/**
	 * Keys are sorted ascending by String.compareTo, null or empty values are skipped, and each
	 * pair ends with &; for example, {b=2, a=1, c=""} gives "a=1&b=2&". Every \n and \r is then
	 * stripped, including inside values.
	 */
	@Override
	public String toString() {
		// 约定系统参数,根据ASCII升序排序
		List<String> list = new ArrayList<String>();
		for (String key : params.keySet()) {
			list.add(key);
		}

		// 无参数
		if (list.size() == 0) {
			return "";
		}

		// 进行排序
		Collections.sort(list, new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				return (lhs.compareTo(rhs) > 0) ? 1 : ((lhs.compareTo(rhs) < 0) ? -1 : 0);
			}
		});

		StringBuffer strBuf = new StringBuffer();
		for (String key : list) {
			String value = params.get(key);
			// 跳过空值参数
			if (!TextUtils.isEmpty(value)) {
				strBuf.append(key).append("=").append(value).append("&");
			}
		}

		// 去除换行符
		String retStr = strBuf.toString().replaceAll("\n", "").replaceAll("\r", "");
		return retStr;
	}
}
