package com.duowan.makefriends.framework.image.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Image URL helpers.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** The address of the image scaled to width x height (the size as query parameters). */
    public static String resizeUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || width <= 0 || height <= 0 || !url.startsWith("http")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    /** A drawable resource as an address image loaders read (android.resource://package/id). */
    public static String resIdToUri(Context context, int resId) {
        return "android.resource://" + context.getPackageName() + "/" + resId;
    }

    /** The app's launcher icon as a bitmap (the thumbnail of shared web pages); null when it cannot be read. */
    public static Bitmap getAppIconBitmap(Context context) {
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
            if (icon instanceof BitmapDrawable) {
                return ((BitmapDrawable) icon).getBitmap();
            }
            int w = Math.max(1, icon.getIntrinsicWidth());
            int h = Math.max(1, icon.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, w, h);
            icon.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /** The picture attached to a share: the app icon. */
    public static Bitmap getShareBitmap(Context context) {
        return getAppIconBitmap(context);
    }
}
