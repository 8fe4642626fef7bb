/*
 * A singleton caching the default display's width, height in pixels and density. The values are 0
 * until initScreenWH runs and are not refreshed unless it is called again.
 */
package com.duowan.makefriends.vl;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class VLScreenInfo {
    private int   mScreenWidth;
    private int   mScreenHeight;
    private float mScreenDensity;
    
    private VLScreenInfo() {
    }
    
    private static class SingletonHandler {
        public static VLScreenInfo    instance = new VLScreenInfo();
    }

    public static VLScreenInfo getInstance() {
        return SingletonHandler.instance;
    }

    public int screenWidth()
    {
        return mScreenWidth;
    }

    public int screenHeight()
    {
        return mScreenHeight;
    }
    
    public float screenDensity()
    {
        return mScreenDensity;
    }
    
    public void initScreenWH(Context appContext) {
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics are read once at call time, so a later rotation or display change is not
        // reflected.
        wm.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mScreenDensity = dm.density;
    }
}
