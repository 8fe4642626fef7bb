/*
 * Maps a string key to a screen point, alongside two integer mode constants, 0 and 1.
 */
package com.yy.mobile.ui.webview;

import android.graphics.Point;

public interface PointResolver {

    int MODE_NONE = 0;
    int MODE_SELECTED = 1;

    Point resolvePoint(String key);

}
