package com.duowan.makefriends.operateActivity;

import com.yy.mobile.util.log.LogFacade;

/**
 * The operation red-packet activity of the old home. MainModel asks it to query its configuration
 * once the service is ready; no screen of this version reads a result from it, so the query only
 * records that it was asked.
 */
public class OperateRedPacketModel {

    private static final String TAG = "OperateRedPacketModel";
    private static volatile OperateRedPacketModel instance;

    private boolean configQueried;

    public static OperateRedPacketModel getInstance() {
        if (instance == null) {
            synchronized (OperateRedPacketModel.class) {
                if (instance == null) {
                    instance = new OperateRedPacketModel();
                }
            }
        }
        return instance;
    }

    public void queryConfig() {
        configQueried = true;
        LogFacade.info(TAG, "queryConfig");
    }

    public boolean isConfigQueried() {
        return configQueried;
    }
}
