/*
 * Caches Typefaces loaded from the app's assets in a static SparseArray keyed by path.hashCode(),
 * so each font file is read from assets once.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.yy.mobile.util.log.MLog;

public class FontCache {

    private static final String TAG = "FontCache";
    public static SparseArray<Typeface> fontCache = new SparseArray<>();

    public static Typeface getTypeFace(String path, Context context) {
        Typeface tf = null;
        int key = path.hashCode();
        tf = fontCache.get(key);
        if(tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), path);
            } catch (Exception e) {
                MLog.exception(TAG, "getTypeFace erroe",e);
                tf = null;
            }
        }
        // On a failed load null is stored and returned; the next call with that path tries the
        // asset again, since a null entry counts as a miss.
        fontCache.put(key, tf);
        return tf;
    }
}
