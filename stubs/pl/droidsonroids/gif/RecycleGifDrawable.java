/*
 * Stand-in for pl.droidsonroids.gif.RecycleGifDrawable, a class of the app's own build of
 * android-gif-drawable that the served library (1.2.8) lacks: a GifDrawable made from the GIF's bytes.
 */
package pl.droidsonroids.gif;

import java.io.IOException;

public class RecycleGifDrawable extends GifDrawable {

    public RecycleGifDrawable(byte[] bytes) throws IOException {
        super(bytes);
    }
}
