/*
 * Declares screen orientation switching for an Activity, a landscape-game flag with a setter and
 * getter, a query for the current orientation, and a hook that receives configuration changes.
 */
package com.duowan.makefriends.common.provider.home;

import android.app.Activity;
import android.content.res.Configuration;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IOrientation extends ICoreApi{

    void changeToLandscape(Activity activity);
    void changeToPortrait(Activity activity);

    void setLandScapeGame(boolean land);

    boolean isLandScapeGame();

    int getCurrentOrientation();

    void onConfigurationChanged(Configuration newConfig);
}
