package com.duowan.makefriends.framework.image;

import android.view.View;

/**
 * The end of an image request that shows the loaded image as a nine-patch background.
 */
public interface IImageDotNine {
    void into(View view);
}
