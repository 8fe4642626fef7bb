/*
 * Contract for views whose background can be read, cleared and recycle-checked.
 */
package com.yy.mobile.memoryrecycle.views;

import android.graphics.drawable.Drawable;

public interface Recyclable {
    void clearBackground();

    boolean canRecycle();

    boolean isAttachToWindow();

    Drawable getBackgroundInner();
}
