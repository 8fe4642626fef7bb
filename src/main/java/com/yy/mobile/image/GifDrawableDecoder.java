/*
 * Decodes a byte array into an animated GIF drawable and starts playback at once when the
 * constructor flag asks for it. Null input and any decode failure are logged and replaced by a
 * plain white color drawable, so every path returns a non-null drawable.
 */
package com.yy.mobile.image;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.yy.mobile.util.log.LogFacade;

import pl.droidsonroids.gif.RecycleGifDrawable;

public class GifDrawableDecoder implements DrawableDecoder {

    private boolean mAutoStart;

    public GifDrawableDecoder(boolean autoStart) {
        this.mAutoStart = autoStart;
    }

    @Override
    public Drawable decodeDrawable(byte[] data) {
        Drawable drawable = null;
        try {
            if(data == null) {
                LogFacade.error(this, "Gif parse error, data is null.");
                drawable = new ColorDrawable(Color.WHITE);
            } else {
                RecycleGifDrawable gifDrawable = new RecycleGifDrawable(data);
                if(mAutoStart) {
                    gifDrawable.start();
                }
                drawable = gifDrawable;
            }
        } catch (Exception e) {
            LogFacade.exception(this, "Gif parse exception.", e);
            drawable = new ColorDrawable(Color.WHITE);
        } catch (Throwable ex) {
            LogFacade.exception(this, "Gif parse error.", ex);
            drawable = new ColorDrawable(Color.WHITE);
        }
        return drawable;
    }

}
