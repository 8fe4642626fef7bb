package com.duowan.mobile.mediaproxy.glutils.utils;

import android.opengl.GLES20;

import com.duowan.mobile.utils.CameraLog;

public class CatchError {
	/**
	 * Reads and clears one GL error flag per call; any other pending flags stay set for later
	 * calls.
	 */
	public static void catchError(String place){
        // Get error code
		int error = GLES20.glGetError();
		// Return if there's no error
		if (error == GLES20.GL_NO_ERROR)
			return;
		// Log the error
		CameraLog.error("CatchError", place + "  " + error);
	}
}
