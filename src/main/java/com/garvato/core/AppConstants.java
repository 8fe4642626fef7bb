/*
 * Holds relative folder paths for app storage, each built by appending one segment to the folder
 * above it with the platform's file separator.
 */
package com.garvato.core;

import java.io.File;

/**
 * Relative paths built with File.separator; on Android, IMAGE_FOLDER is garvato/im/image.
 */
public final class AppConstants {

	/**
	 * Throwing here keeps even reflective calls from creating an instance.
	 */
	private AppConstants() {
		throw new RuntimeException("Should not create instance of AppConstants");
	}

	public static final String APP_FOLDER = "garvato";
	public static final String IM_FOLDER = APP_FOLDER + File.separator + "im";
	public static final String IMAGE_FOLDER = IM_FOLDER + File.separator + "image";
	public static final String VOICE_FOLDER = IM_FOLDER + File.separator + "voice";
}
