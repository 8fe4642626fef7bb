/*
 * Extends BinderService with nothing but a debug log in onCreate, tagged with its public TAG
 * constant.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.aidl;

import com.duowan.makefriends.common.binderhelper.BinderService;
import com.yy.mobile.util.log.LogFacade;

public class PKGameService extends BinderService {
    public static final String TAG = "PKGameService";

    @Override
    public void onCreate() {
        super.onCreate();
        LogFacade.debug(TAG, "oncreate");
    }
}
