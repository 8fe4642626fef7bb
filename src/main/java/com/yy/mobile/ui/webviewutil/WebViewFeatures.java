/*
 * Stores a set of feature bits in one int, defaulting to flags 1 and 16 (value 17), and tests
 * membership with hasFeature.
 */
package com.yy.mobile.ui.webviewutil;

public class WebViewFeatures {
	public static final int FEATURE_FLAG_1 = 1;
	public static final int FEATURE_FLAG_2 = 2;
	public static final int FEATURE_FLAG_4 = 4;
	public static final int FEATURE_FLAG_8 = 8;
	public static final int FEATURE_FLAG_16 = 16;
	public static final int FEATURE_FLAG_32 = 32;
	public static final int FEATURE_FLAG_64 = 64;

	/** Default value*/
	private int currentFeatures = FEATURE_FLAG_1 | FEATURE_FLAG_16;

	public int getCurrentFeatures() {
		return currentFeatures;
	}

	public WebViewFeatures(){}

	/**
	 * Replaces the default set entirely; passing 0 starts with no features.
	 */
	public WebViewFeatures(int currentFeatures){
		this.currentFeatures = currentFeatures;
	}

	public void setCurrentFeatures(int currentFeatures) {
		this.currentFeatures = currentFeatures;
	}

	/**
	 * True only when every bit of flag is set, so a combined mask needs all its bits. With the
	 * default 17, hasFeature(1) and hasFeature(17) are true, hasFeature(3) is false, and
	 * hasFeature(0) is always true.
	 */
	public boolean hasFeature(int flag) {
		return (currentFeatures & flag) == flag;
	}
}
