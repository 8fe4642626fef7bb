/*
 * Lazily creates one shared holder on the first getInstance call; release only clears the held
 * video reference and keeps the holder.
 */
package com.bratevik.outlet;

import com.norletix.video.MediaVideo;

public class MediaVideoHolder {
	private MediaVideo mMediaVideo;

	private static MediaVideoHolder mInstance = null;

	public static MediaVideoHolder getInstance() {
		if (mInstance == null) {
			mInstance = new MediaVideoHolder();
		}
		return mInstance;
	}

	public void release() {
		mMediaVideo = null;
	}
}
