package com.yy.mobile.util.valid;

/**
 * assertValid ignores the result; only a thrown exception stops execution.
 */
public interface Validator {
	/**
	 * Custom behaviour to validate precondition(s), must throw {@link
	 * IllegalArgumentException} to stop execution. Called by
	 * {@link Assertions#assertValid(Validator)}
	 */
	boolean validate();
}
