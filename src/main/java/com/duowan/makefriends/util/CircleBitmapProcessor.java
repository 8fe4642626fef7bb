/*
 * Turns a decoded image into a circular image. It crops the centred square whose side is the
 * shorter edge, scales that square onto a square canvas whose side is the longer edge, and masks
 * it to the inscribed circle. On success the input bitmap is recycled and the new one returned; on
 * any exception or OutOfMemoryError the input is returned.
 */
package com.duowan.makefriends.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.yy.androidlib.util.logging.Logger;

public class CircleBitmapProcessor implements BitmapProcessor {

	@Override
	public Bitmap process(Bitmap bitmap) {
		try {
			int length = Math.min(bitmap.getWidth(), bitmap.getHeight());
			int desLength = Math.max(bitmap.getWidth(), bitmap.getHeight());
			Bitmap ret = Bitmap.createBitmap(desLength, desLength, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(ret);
			final Paint paint = new Paint();
			// For a 200x100 input, src is (50,0)-(150,100) and the output is 200x200, so the
			// cropped square is scaled up twofold.
			final Rect src = new Rect((bitmap.getWidth() - length)/2, (bitmap.getHeight() - length) / 2, 
					(bitmap.getWidth() + length) / 2, (bitmap.getHeight() + length) / 2);
			final Rect dest = new Rect(0, 0, 
					desLength,
					desLength);
			
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xff424242);
			canvas.drawCircle(desLength/2, desLength/2, desLength/2, paint);
			// SRC_IN keeps bitmap pixels only where the destination is already opaque, so the
			// circle must be painted before the bitmap is drawn.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, src, dest, paint);
			bitmap.recycle();
			bitmap = ret;
		} catch (Exception e) {
			Log.e("CircleBitmapProcessor", "process error", e);
		} catch (OutOfMemoryError e) {
			
			Logger.error("CircleBitmapProcessor", e.getMessage());
			// The logged error's message may be null; after requesting a GC the method still
			// returns the original bitmap.
			MakeFriendsApplication.causeGC();
		}
		return bitmap;
	}

}
