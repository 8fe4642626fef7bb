/*
 * Callback receiving the new and old width and height after a size change.
 */
package com.duowan.makefriends.common;

public interface SizeChangedListener {
    void onSizeChanged(int w, int h, int oldW, int oldH);
}
