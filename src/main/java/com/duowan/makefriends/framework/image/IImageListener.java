/*
 * A callback pair that reports either a loaded bitmap or a failure message, each together with the
 * view the load targeted.
 */
package com.duowan.makefriends.framework.image;

import android.graphics.Bitmap;
import android.view.View;

public interface IImageListener {
    void onResourceReady(Bitmap resource, View target);

    void onLoadFailed(String errorData, View target);
}
