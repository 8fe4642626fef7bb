/*
 * Callback for loading an image from a URL into a given ImageView.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget.callback;

import android.widget.ImageView;

public interface OnImageLoad {
    public void onImageLoad(ImageView imageView, String url);
}
