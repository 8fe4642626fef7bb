/*
 * Reads dimensions, formatted strings, colors and decoded bitmaps from the resources of the
 * context held by AppContext.instance. Every method goes through getContext(), so that context
 * must be set before any of them is called.
 */
package com.duowan.makefriends.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.duowan.makefriends.framework.context.AppContext;

public class ResourceUtil {

    @NonNull
    private static Context getContext() {
        return AppContext.instance.getContext();
    }

    public static int getDimensionPixelSize2(@DimenRes int id) {
        return getContext().getResources().getDimensionPixelSize(id);
    }

    public static String getFormattedString(@StringRes int id, Object... formatArgs) {
        // Formats the string resource with formatArgs in the same way as String.format.
        return getContext().getResources().getString(id, formatArgs);
    }

    public static int getColor2(@ColorRes int id) {
        return getContext().getResources().getColor(id);
    }

    public static Bitmap getBitmap(@DrawableRes int id) {
        return BitmapFactory.decodeResource(getContext().getResources(), id);
    }
}
