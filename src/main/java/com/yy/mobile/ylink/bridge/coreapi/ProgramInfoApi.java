/*
 * An abstract BaseApi, so CoreApiManager stores and returns it by this class. The screen methods
 * take the Context to start from and the user id to show. getAnchorNickNameByIM returns nothing,
 * so it hands back no name directly.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.content.Context;

/** The program (live show) screens other modules open, and the current program id. */
public abstract class ProgramInfoApi extends BaseApi {
    public abstract String getProgramId();

    public abstract void showUserGalleryActivity(Context context, long userId);

    public abstract void showUserReplayActivity(Context context, long userId);

    public abstract void showUserDuanpaiActivity(Context context, long userId);

    public abstract void showProfileActivity(Context context, long userId, int from, boolean isShowMobileLivePersonDialog);

    public abstract void showPushSettingActivity(Context context);

    public abstract void getAnchorNickNameByIM(long userId);
}
