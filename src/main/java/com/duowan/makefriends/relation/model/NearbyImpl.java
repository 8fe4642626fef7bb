/*
 * Runs the face-to-face matching flow. sendFaceToFaceJoinReq reads the current location from
 * ILocation and hands it with a count to NearbyDispatcher. The join reply and later notifications
 * come back through onSendFaceToFaceJoinReq and onFaceToFaceNotify, which fan out to
 * IPKFaceToFaceJoinCallback listeners. A separate boolean flag is only stored and returned for
 * callers.
 */
package com.duowan.makefriends.relation.model;

import com.duowan.makefriends.common.provider.location.api.ILocation;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.relation.api.INearby;
import com.duowan.makefriends.relation.callback.IPKCallback;
import com.duowan.makefriends.relation.dispatcher.NearbyDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

import java.util.List;

@HubInject(api = INearby.class)
public class NearbyImpl implements INearby {

    /**
     * Not read or written anywhere in this class except through its setter and getter. It has no
     * synchronization.
     */
    boolean faceToFaceFrom = false;
    @Override
    public void onCreate() {
    }

    @Override
    public void sendFaceToFaceJoinReq(int num) {
        // The location is sampled at send time. The request carries whatever ILocation holds then.
        double longitude = Transfer.getImpl(ILocation.class).getLongitude();
        double latitude = Transfer.getImpl(ILocation.class).getLatitude();
        SLog.info("NearbyImpl", "sendFaceToFaceJoinReq num: %d, longitude: %f, latitude: %f", num, longitude, latitude);
        SvcDispatcher.INSTANCE.getDispatcher(NearbyDispatcher.class).sendFaceToFaceJoinReq(longitude,
                latitude, num);
    }

    @Override
    public void sendFaceToFaceLeaveReq() {
        SLog.info("NearbyImpl", "sendFaceToFaceLeaveReq");
        SvcDispatcher.INSTANCE.getDispatcher(NearbyDispatcher.class).sendFaceToFaceLeaveReq();
    }

    @Override
    public boolean isFaceToFaceFrom() {
        return faceToFaceFrom;
    }

    @Override
    public void setFaceToFaceFrom(boolean isFaceToFaceFrom) {
        this.faceToFaceFrom = isFaceToFaceFrom;
    }

    /**
     * On success, listeners first get onPKFaceToFaceJoin(true, validTime), then the uid list
     * through onFaceToFaceNotify. On any non-zero code, they get only onPKFaceToFaceJoin(false,
     * validTime), and the uids are not forwarded.
     */
    @Override
    public void onSendFaceToFaceJoinReq(int resultCode, int validTime, List<Long> uids) {
        SLog.info("NearbyImpl", "sendFaceToFaceJoinReq result: %s, validTime: %d", resultCode, validTime);
        if (resultCode == 0) {
            Transfer.getDispatcher(IPKCallback.IPKFaceToFaceJoinCallback.class).onPKFaceToFaceJoin(true, validTime);
            onFaceToFaceNotify(uids);
        } else {
            Transfer.getDispatcher(IPKCallback.IPKFaceToFaceJoinCallback.class).onPKFaceToFaceJoin(false, validTime);
        }
    }

    /**
     * Reached both from a successful join reply and directly through INearby. In both cases the
     * list is passed unchanged to every registered join callback.
     */
    @Override
    public void onFaceToFaceNotify(List<Long> uids) {
        Transfer.getDispatcher(IPKCallback.IPKFaceToFaceJoinCallback.class).onPKFaceToFaceNotify(uids);
    }
}
