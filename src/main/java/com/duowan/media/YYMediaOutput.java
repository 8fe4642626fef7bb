/*
 * Wraps one native video output handle kept in a static field and forwards view attach, detach and
 * render calls to it. The eagerly built singleton's constructor creates the handle, so class
 * loading alone allocates it, and every public wrapper does nothing while the handle is zero.
 */
package com.duowan.media;

public class YYMediaOutput {

	/**
	 * Handle returned by createOutput; zero means no native output exists, and createVideoOutput
	 * only allocates while it is zero.
	 */
	private static long jniContext = 0;
	private static final YYMediaOutput outputInstance = new YYMediaOutput();
	private static String TAG = "astroboy_MEDIAOUTPUT";

     private  YYMediaOutput() {
		 createVideoOutput();
	 }

	public static YYMediaOutput getInstance(){
		return outputInstance;
	}

	public static void createVideoOutput() {
		if(jniContext == 0) {
			jniContext = createOutput();
		}
	}

	public static void addVideoView(long videoContext) {
		if(jniContext != 0) {
			addVideoView(jniContext, videoContext);
		}
	}

	private static native long createOutput();
	private static native void releaseOutput(long outputContext);
	private static native void addVideoView(long outputContext, long videoContext);
	private static native void removeVideoView(long outputContext, long videoContext);
	private static native void render(long outputContext, long timestamp);
	private static native boolean isPaused(long outputContext);
	private static native void pause(long outputContext);
	private static native void resume(long outputContext);
	private static native void start(long outputContext);
	private static native void stop(long outputContext);

	public static void removeVideoView(long videoContext) {
		if(jniContext != 0) {
			removeVideoView(jniContext, videoContext);
		}
	}

	public static void render(long timestamp) {
		if(jniContext != 0) {
			render(jniContext, timestamp);
		}
	};
}
