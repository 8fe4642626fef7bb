/*
 * Caches each user's last known location in memory, keyed by uid, and fetches missing entries
 * through PkTransmit. getUserLocation returns the cached value, or null after starting a request
 * on a miss. The result callback stores successful responses and notifies ILocationCallback
 * observers, so callers receive the data asynchronously.
 */
package com.duowan.makefriends.common;

import android.support.v4.util.LongSparseArray;

import com.duowan.makefriends.common.util.LogUtil;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.PkTransmit;
import nativemap.java.Types;
import nativemap.java.callback.PkTransmitCallback;

public class UserLocationLogic implements PkTransmitCallback.SendGetLastLocationReqCallback {
    public static final String TAG = "UserLocationLogic";

    private LongSparseArray<Types.SPKGetLastLocationRes> mUserLastLocationDatas = new LongSparseArray<>();

    private static class SingletonHandler {
        private final static UserLocationLogic INSTANCE = new UserLocationLogic();
    }

    public static UserLocationLogic instance() {
        return SingletonHandler.INSTANCE;
    }

    /**
     * Registers itself as a notification observer on construction; the singleton holder creates
     * the shared instance on first use.
     */
    public UserLocationLogic() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void sendGetLastLocationReq(long uid) {
        LogFacade.info(TAG, "sendGetLastLocationReq uid: %d", uid);
        PkTransmit.sendGetLastLocationReq(uid, this);
    }

    @Override
    public void sendGetLastLocationReq(Types.TRoomResultType reuslt, Types.SPKGetLastLocationRes resInfo) {
        LogFacade.debug(TAG, "sendGetLastLocationReq reuslt: %s, resInfo: %s", reuslt, LogUtil.jsonForDebug(resInfo));
        // Non-OK results are dropped, so the next getUserLocation for that uid sends another
        // request.
        if(reuslt == Types.TRoomResultType.kRoomResultTypeOk) {
            mUserLastLocationDatas.put(resInfo.uid, resInfo);
            NotificationCenter.INSTANCE.getObserver(ILocationCallback.IUserLastLocationCallback.class).onUserLastLocation(resInfo);
        }
    }

    public Types.SPKGetLastLocationRes getUserLocation(long uid) {
        Types.SPKGetLastLocationRes resInfo = mUserLastLocationDatas.get(uid);
        // A miss sends a request on every call until a response arrives, so repeated calls can
        // send duplicate requests.
        if(resInfo == null) {
            sendGetLastLocationReq(uid);
        }
        return resInfo;
    }


}
