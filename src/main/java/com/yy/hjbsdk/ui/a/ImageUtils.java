/*
 * Turns images embedded as Base64 text into Bitmap or Drawable objects: an int code is mapped to
 * its encoded string, the string is decoded to bytes, BitmapFactory builds the bitmap from them,
 * and the Drawable variants wrap that bitmap with the context's resources.
 */
package com.yy.hjbsdk.ui.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

public class ImageUtils {
	public static final int ICON_BACK = 1;

	public final static Bitmap getBitmap(int code) {
		String imageData = getBase64(code);
		return getBitmap(imageData);
	}

	/**
	 * A null string, which is what an unknown code yields, returns null before any decoding is
	 * tried.
	 */
	public final static Bitmap getBitmap(String imageData) {
		if (imageData == null)
			return null;
		byte[] decode = Base64.decode(imageData, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decode, 0, decode.length);
	}

	public final static Drawable getDrawable(int code, Context context) {
		String imageData = getBase64(code);
		return getDrawable(imageData, context);
	}

	public final static Drawable getDrawable(String imageData, Context context) {
		Bitmap bitmap = getBitmap(imageData);
		// A null bitmap gives a null Drawable rather than an empty wrapper.
		return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
	}

	private final static String getBase64(int code) {
		String imageData = null;
		// Only ICON_BACK has data; every other code falls through and returns null.
		switch (code) {
		case ICON_BACK:
			imageData = "iVBORw0KGgoAAAANSUhEUgAAACwAAAAsCAMAAAApWqozAAAAIVBMVEUAAAA0NDQzMzM1NTU0NDQzMzMzMzM0NDQ0NDQ0NDQzMzPFEylfAAAAC3RSTlMAInM68v/QxOcoUPr3evgAAABFSURBVDjL7dS7DQAwCENBSOL89h84K/CkVAjXJ+QGm+WKNw/bPjSB1QJ2n7JluXVgrUm64c8gl1Hn0qX/ryjbZ7b8OfIAhoEELIHhdm4AAAAASUVORK5CYII=";
			break;
		default:
			break;
		}
		return imageData;
	}
}
