/*
 * Wraps a native audio-device self-diagnosis. Start and Stop call into native code only after
 * checking that the media library is loaded. Native code reports results through a static callback
 * that forwards them to one shared listener. Because the listener is static, setting it through
 * any instance replaces it for all instances.
 */
package com.duowan.mobile.media;

import android.os.Handler;

import com.duowan.mobile.mediaproxy.SelfDiagnoseNotify;
import com.duowan.mobile.utils.AVLog;
import com.norletix.video.MediaLibLoader;

public class AVDeviceSelfDiagnose {
	private Handler   mCallerThreadHandler = null;
	/**
	 * Static and shared by every instance; results reported while it is null are dropped.
	 */
	public static SelfDiagnoseNotify mSelfDiagnoseNotify = null;
	
	public AVDeviceSelfDiagnose(Handler handler) {
		mCallerThreadHandler = handler;
	}
	
	public void SetSelfDiagnoseHandle(SelfDiagnoseNotify handle) {
		AVDeviceSelfDiagnose.mSelfDiagnoseNotify = handle;
	}
	
	/**
	 * Returns true only when the library is loaded and the native call does not throw; the boolean
	 * that NativeStart returns is not used.
	 */
	public boolean Start() {
		boolean ret = false;

		if (!MediaLibLoader.isLoaded()) {
			AVLog.error(this, "[call] LoadLibarary failed, AVDeviceSelfDiagnose.Start");
		} else {
			try {
				NativeStart();
				ret = true;
			} catch (Throwable e) {
				AVLog.error(this, "[exception] Call JNI failed, AVDeviceSelfDiagnose.Start");
			}
		}
		return ret;
	}
	
	public boolean Stop() {
		boolean ret = false;

		if (!MediaLibLoader.isLoaded()) {
			AVLog.error(this, "[call] LoadLibarary failed, AVDeviceSelfDiagnose.Stop");
		} else {
			try {
				NativeStop();			
				ret = true;
			} catch (Throwable e) {
				AVLog.error(this, "[exception] Call JNI failed, AVDeviceSelfDiagnose.Stop");
			}
		}
		return ret;
	}
	
	private native boolean NativeStart();
	private native boolean NativeStop();
	
	// Invoked from native code.
	@SuppressWarnings("unused")
	private static void postAVDeviceSelfDiagnoseEvent(int describeId, boolean openAudioRes, boolean closeAudioRes, boolean semAudioRes) {
		// Static, so results reach the listener no matter which instance started the diagnosis.
		OnAVDeviceSelfDiagnoseEvent(describeId, openAudioRes, closeAudioRes, semAudioRes);
	}
	
	private static void OnAVDeviceSelfDiagnoseEvent(int describeId, boolean openAudioRes, boolean closeAudioRes, boolean semAudioRes) {
		if (mSelfDiagnoseNotify != null) {
			mSelfDiagnoseNotify.OnResult(describeId, openAudioRes, closeAudioRes, semAudioRes);
		}
	}
}
