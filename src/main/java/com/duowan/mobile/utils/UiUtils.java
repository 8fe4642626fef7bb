/*
 * Static Android UI helpers: hit-testing a touch against a view's on-screen bounds, reading
 * display size, null-tolerant dialog and cursor helpers, packing two ints into a long, and mapping
 * a password to the result codes listed above getPasswordStrength.
 */
package com.duowan.mobile.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

public class UiUtils {

	/**
	 * Compares raw screen coordinates with the view's screen location, so the result does not
	 * depend on which view received the event; edges count as inside.
	 */
	public static boolean isTouchInView(MotionEvent e, View view) {
		float x = e.getRawX();
		float y = e.getRawY();

		int[] location = new int[] {0,0};
		view.getLocationOnScreen(location);

		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();

		boolean isInX = (x >= location[0] && x <= location[0] + viewWidth);
		boolean isInY = (y >= location[1] && y <= location[1] + viewHeight);

		return (isInX && isInY);
	}

	public static Point getScreenSize(Context context) {
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		return new Point(disp.getWidth(), disp.getHeight());
	}

	public static Point getScreenMetricsSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		disp.getMetrics(dm);
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * A null dialog is a no-op, and any exception from dismiss is caught and ignored.
	 */
	public static void dismissSafely(Dialog dialog) {
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	public static void setCursorToEnd(EditText editText){
		if (editText != null) {
			Editable editable = editText.getEditableText();
			if (editable != null) {
			  editText.setSelection(editable.length());
			}
		}
	}
	
	/**
	 * The right int is added sign-extended, so a negative value borrows from the high word:
	 * packLongs(1, -1) gives 0xFFFFFFFF, whose high half is 0, not 1.
	 */
	public static long packLongs(int left, int right) {
		return (((long)left) << 32) + right;
	}	
	
	/*
	 * Result codes: 0 blank or acceptable, 1 too short, 2 too long, 3 contains a space,
	 * 4 contains a character above U+0100, 5 digits only, 6 contains the user name,
	 * 7 one repeated character, 8 ascending lowercase sequence.
	 */
	public static int getPasswordStrength(String password, String userName) {
		int passwordStrength = 0;
		
		// password must be non-null; the zero-length, over-20 and user-name checks return before
		// any character is scanned.
		int size = password.length();
		if (size == 0) {
			return 0;
		}else if (size > 20) {
			return 2;
		}else if (userName != null && userName.length() > 0 && password.indexOf(userName) >= 0) {
			return 6;
		}
				
		boolean isNumber = true, isSameChar = true, isSequence = true;	
		for (int i = 0; i < size; i++) {
			char ch =  password.charAt(i);
			if (ch == ' ') {
				return 3;
			}else if (ch > 256) {
				return 4;
			}
			
			if (!(ch <= '9' && ch >= '0')) {
				isNumber = false;
			}

			// A sequence must start with a lowercase letter; later non-lowercase characters skip
			// the step check, so "abcde1" still yields 8.
			if (i == 0) {
				if (ch < 'a' || ch > 'z') {
					isSequence = false;
				}				
			} else {
				char chBefore = password.charAt(i-1);
				if (isSameChar && (ch != chBefore)) {
					isSameChar = false;
				}			
				if (isSequence && (ch >= 'a' && ch <= 'z')) {
					if ((ch - chBefore) != 1) {
						isSequence = false;
					}
				}
			}
		}
		
		// Checked in this order, so length wins: "111" returns 1, not 5 or 7.
		if (size < 6) {
			passwordStrength = 1;
		} else if(isNumber) {
			passwordStrength = 5;
		} else if (isSameChar) {
			passwordStrength = 7;
		} else if (isSequence) {
			passwordStrength = 8;
		}			
		return passwordStrength;
	}
}
