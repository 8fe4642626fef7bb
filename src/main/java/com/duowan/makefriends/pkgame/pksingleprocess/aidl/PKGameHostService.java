/*
 * Adds only a debug log line in onCreate to BinderService; everything else this service provides
 * is inherited.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.aidl;

import com.duowan.makefriends.common.binderhelper.BinderService;
import com.yy.mobile.util.log.LogFacade;

public class PKGameHostService extends BinderService {
    private static final String TAG = "PKGameHostService";

    @Override
    public void onCreate() {
        super.onCreate();
        LogFacade.debug(TAG, "PKGameHostService oncreate");
    }
}
