package com.yy.androidlib.util.sdk;

import android.content.Context;

/** Loads a native library of the app by its short name ("yycore" for libyycore.so). */
public class LibraryLoader {
    public static void loadLibrary(Context context, String name) {
        System.loadLibrary(name);
    }
}
