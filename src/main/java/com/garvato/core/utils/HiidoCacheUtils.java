package com.garvato.core.utils;

import android.content.Context;

import com.garvato.core.statistic.hiido.HiidoInitializer;

/**
 * The statistics server address entered in the developer settings (HiidoInitializer reads it
 * at start-up in place of the built-in one).
 */
public class HiidoCacheUtils {

    public static void saveHiidoServer(Context context, String key, String url) {
        SharedPrefUtils.putString(context, key, url);
    }

    /** Forgets the entered address, so the built-in one is used again. */
    public static void clearHiidoCache(Context context) {
        SharedPrefUtils.putString(context, HiidoInitializer.SERVER_PREF_KEY, "");
    }
}
