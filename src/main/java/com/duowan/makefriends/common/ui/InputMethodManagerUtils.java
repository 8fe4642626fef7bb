/*
 * Uses reflection to release an input method manager's hidden view references that point into the
 * given context.
 */
package com.duowan.makefriends.common.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.duowan.makefriends.framework.slog.SLog;

import java.lang.reflect.Field;

public class InputMethodManagerUtils {

	public static void fixInputMethodLeak(Context context) {
		if (context == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}
		try {
			// Fields are checked in order; the first one holding a view from another context stops
			// the loop, so later fields are left alone even if they match.
			String[] arr = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
			Field f = null;
			Object objGet = null;
			for (String param : arr) {
				try {
					f = imm.getClass().getDeclaredField(param);
					if (!f.isAccessible()) {
						f.setAccessible(true);
					}
					objGet = f.get(imm);
					// Fields holding null or a non-view are skipped, and a missing field just
					// prints its error before the loop moves on.
					if (objGet != null && objGet instanceof View) {
						View vGet = (View) objGet;
						if (vGet.getContext() == context) {
							f.set(imm, null);
						} else {
							break;
						}
					}
				} catch (Throwable e) {
                    e.printStackTrace();
				}
			}
		} catch (Throwable t) {
			SLog.error(InputMethodManagerUtils.class.getName(), " fix input method", t);
		}
	}
}
