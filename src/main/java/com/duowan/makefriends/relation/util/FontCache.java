/*
 * A process-wide cache of Typefaces loaded from app assets, keyed by the hash code of the asset
 * path.
 */
package com.duowan.makefriends.relation.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.duowan.makefriends.framework.slog.SLog;

public class FontCache {

    public static SparseArray<Typeface> typefaceCache = new SparseArray<>();

    public static Typeface getTypeface(String fontFamily, Context context) {
        int key = fontFamily.hashCode();
        Typeface typeface = typefaceCache.get(key);
        // Only a miss reads the assets. If creation throws, the error is logged and null is both
        // stored and returned; the next call reads null back from the cache and tries again.
        if (null == typeface) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontFamily);
            } catch (Exception e) {
                SLog.error("FontCache", "getTypeFace erroe", e, new Object[0]);
                typeface = null;
            }
        }
        typefaceCache.put(key, typeface);

        return typeface;
    }
}
