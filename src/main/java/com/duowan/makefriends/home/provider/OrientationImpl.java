/*
 * Tracks the last screen orientation reported through onConfigurationChanged and a separate
 * landscape-game flag. The changeTo methods only request an orientation on the activity, and
 * currentOrientation changes only when the resulting configuration change is passed in.
 */
package com.duowan.makefriends.home.provider;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.duowan.makefriends.common.provider.home.IOrientation;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = IOrientation.class)
public class OrientationImpl implements IOrientation {

    /**
     * Starts as portrait and can be stale until the first onConfigurationChanged call.
     */
    private int currentOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Independent of currentOrientation; only setLandScapeGame changes it.
     */
    private boolean landScapeGame = false;

    @Override
    public void onCreate() {}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Stores the raw Configuration value, which can also be an undefined orientation; any
        // value that is not landscape is logged as portrait below.
        currentOrientation = newConfig.orientation;

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//当前屏幕为横屏
            SLog.info("OrientationImpl", "newConfig 当前屏幕为横屏");
        } else {//当前屏幕为竖屏
            SLog.info("OrientationImpl", "newConfig 当前屏幕为竖屏");
        }
    }

    @Override public void changeToLandscape(Activity activity) {
        // A null activity is ignored, and the orientation stays as it was.
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override public void changeToPortrait(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public int getCurrentOrientation() {
        return currentOrientation;
    }

    @Override public boolean isLandScapeGame() {
        return landScapeGame;
    }

    @Override public void setLandScapeGame(boolean landScape) {
        SLog.info("OrientationImpl", "setLandScapeGame:%s", landScape);
        landScapeGame = landScape;
    }
}
