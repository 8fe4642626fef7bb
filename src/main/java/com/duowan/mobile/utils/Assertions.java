/*
 * Runtime checks that report a failed condition by logging an error tagged with AssertionError
 * through CameraLog instead of throwing, so execution carries on past a failed check. Each check
 * first consults isDebuggable, which returns true, so every check runs.
 */
package com.duowan.mobile.utils;

public class Assertions {
	
	public static void assertNotNull(Object object) {
		if (isDebuggable() && object == null) {
			CameraLog.error(AssertionError.class, "assert failed : object is null");
		}
	}
	
	/**
	 * Returns a constant true, so the gate in every check always passes.
	 */
	private static boolean isDebuggable() {
		return true;
	}
	
	public static void assertLengthNotZero(int length) {
		if (isDebuggable() && length == 0) {
			CameraLog.error(AssertionError.class, "assert failed : length is 0");
		}
	}
	
	public static void assertPositive(int num) {
		if (isDebuggable() && num <= 0) {
			CameraLog.errorFormat(AssertionError.class, "assert failed : is not positive : %d", num);
		}
	}
	
	public static void assertNotNegative(int num) {
		if (isDebuggable() && num < 0) {
			CameraLog.errorFormat(AssertionError.class, "assert failed : is not negative : %d", num);
		}
	}
	
	public static void assertTrue(boolean result) {
		if (isDebuggable() && !result) {
			CameraLog.error(AssertionError.class, "assert failed : is not true");
		}
	}
	
	/**
	 * Null fails as well as false, because only a value equal to Boolean.TRUE passes.
	 */
	public static void assertTrueObject(Boolean result) {
		if (isDebuggable() && !Boolean.TRUE.equals(result)) {
			CameraLog.errorFormat(AssertionError.class, "assert failed : is not true : %b", result);
		}
	}
	
	/**
	 * A null val1 is reported by assertNotNull and then skips the equality test; a non-null val1
	 * with a null val2 fails through equals.
	 */
	public static void assertEquals(Object val1, Object val2) {
		if (isDebuggable()) {
			assertNotNull(val1);
			if (val1 != null && !val1.equals(val2)) {
				CameraLog.errorFormat(AssertionError.class, "assert failed : %s not equals to %s", val1, val2);
			}
		}
	}
}
