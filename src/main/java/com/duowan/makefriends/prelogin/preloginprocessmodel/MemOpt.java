package com.duowan.makefriends.prelogin.preloginprocessmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Memory-saving bitmap reads for the large pictures of the guide and intro screens. */
public class MemOpt {

    /** Decodes a drawable resource as RGB_565 from its raw stream (no density scaling). */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream in = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignore) {
            }
        }
    }
}
