/*
 * Exposes live-program data and profile, replay, short-video and push-setting screens to the
 * bridge, reading the current program id from the MobileLiveCore held by CoreManager3 and sending
 * the screen requests to NavigationUtils. Profiles open either as the live core's in-room dialog
 * or as a separate page, depending on the caller's flag.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.content.Context;

import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveCore;

public class ProgramInfoApiImpl extends ProgramInfoApi {

    @Override
    public String getProgramId() {
        // Reads programId from the live info the core currently holds, so the value follows
        // whichever live session that core last loaded.
        return CoreManager3.getCore(MobileLiveCore.class).getLiveInfo().programId;
    }

    @Override
    public void showUserGalleryActivity(Context context, long userId) {
    }

    @Override
    public void showUserReplayActivity(Context context, long userId) {
        NavigationUtils.toMobileLivePersonalReplayActivity(context, userId);
    }

    @Override
    public void showUserDuanpaiActivity(Context context, long userId) {
        NavigationUtils.toQuPaiProduction(context, userId);
    }

    @Override
    public void showProfileActivity(Context context, long userId, int from, boolean isShowMobileLivePersonDialog) {
        if (isShowMobileLivePersonDialog) {
            // The dialog path fetches MobileLiveCore from CoreManager, while getProgramId uses
            // CoreManager3.
            MobileLiveCore mobileLiveCore = CoreManager.getCore(MobileLiveCore.class);
            mobileLiveCore.showProfileDialog(userId, from);
        } else {
            // When the dialog is not wanted, from is dropped and only the user id reaches the
            // profile page.
            NavigationUtils.toProfile(context, userId);
        }
    }

    @Override
    public void showPushSettingActivity(Context context) {
        NavigationUtils.toPushSettingActivity(context);
    }

    @Override
    public void getAnchorNickNameByIM(long userId) {
        // Only writes a debug log; no nickname lookup happens in this method.
        LogFacade.debug(this, "[ProgramInfoFragment] getAnchorNickNameByIM");
    }

}
