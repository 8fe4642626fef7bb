/*
 * Fits a host-sized rectangle into a guest area, returning the scaled size and centring offsets
 * for aspect-fit, clip-to-bounds or fill modes.
 */
package com.duowan.mobile.utils;

import com.duowan.mobile.Constant.ScaleMode;

public class ScaleUtils {

	public static class ScaledRect {
		public int scaledWidth = 0;
		public int scaledHeight = 0;
		public int offsetX = 0;
		public int offsetY = 0;

		public ScaledRect(int w, int h) {
			scaledWidth = w;
			scaledHeight = h;
		}

		public ScaledRect() {}
	}

	public static ScaledRect calculateScale(int hostWidth, int hostHeight, int guestWidth, int guestHeight, ScaleMode scaleMode) {
		// Host size with zero offsets is the result when scaleMode matches none of the three
		// modes.
		ScaledRect rect = new ScaledRect(hostWidth, hostHeight);

		if (ScaleMode.AspectFit == scaleMode) {
			// Cross-multiplied ratio test: guest 1920x1080 and host 640x480 give 691200 < 921600,
			// so height is matched and width is 1080/480*640 rounded, 1440, with offsetX 240.
			if (guestHeight * hostWidth < guestWidth * hostHeight) {
				rect.scaledWidth = (int)(1.0 * guestHeight / hostHeight * hostWidth + 0.5);
				rect.scaledHeight = guestHeight;
				rect.offsetX = (guestWidth - rect.scaledWidth) / 2;
				rect.offsetY = 0;
			} else {
				rect.scaledWidth = guestWidth;
				rect.scaledHeight = (int)(1.0 * guestWidth / hostWidth * hostHeight + 0.5);
				rect.offsetX = 0;
				rect.offsetY = (guestHeight - rect.scaledHeight) / 2;
			}
		}  else if (ScaleMode.ClipToBounds == scaleMode) {
			// The branches are swapped, so the result covers the guest: the same example gives
			// 1920x1440 with offsetY -180.
			if (guestHeight * hostWidth < guestWidth * hostHeight) {
				rect.scaledWidth = guestWidth;
				rect.scaledHeight = (int)(1.0 * guestWidth / hostWidth * hostHeight + 0.5);
				rect.offsetX = 0;
				rect.offsetY = (guestHeight - rect.scaledHeight) / 2;
			} else {
				rect.scaledWidth = (int)(1.0 * guestHeight / hostHeight * hostWidth + 0.5);
				rect.scaledHeight = guestHeight;
				rect.offsetX = (guestWidth - rect.scaledWidth) / 2;
				rect.offsetY = 0;
			}
		} else if (ScaleMode.FillParent == scaleMode) {
			rect.scaledHeight = guestHeight;
			rect.scaledWidth = guestWidth;
			rect.offsetX = 0;
			rect.offsetY = 0;
		}

		return rect;
	}
}
