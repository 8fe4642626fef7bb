/*
 * Hands out one lazily created instance of each of five report classes. Every getter uses
 * double-checked locking. A lock-free read returns an existing instance. Otherwise the getter
 * locks this object, checks again and creates the instance only if it is still null, so concurrent
 * first calls end up sharing one report.
 */
package com.duowan.makefriends.xunhuan.statics;

public class XhStatics_Impl extends XhStatics {

    /**
     * The fields are volatile so that a thread taking the lock-free path sees a fully built
     * instance written by another thread.
     */
    private volatile FollowAndFansReport followAndFansReport;
    private volatile RoomListReport roomListReport;
    private volatile XhCommonReport xhCommonReport;
    private volatile XhRoomInnerReport xhRoomInnerReport;
    private volatile XhRoomExplosionLightReport xhRoomExplosionLightReport;

    @Override
    public FollowAndFansReport getFollowAndFansReport() {
        if (followAndFansReport != null) {
            return followAndFansReport;
        }
        // All five getters lock the same object, so creating one report briefly blocks first calls
        // to the others. The second null check stops a thread that waited here from creating a
        // duplicate.
        synchronized (this) {
            if (followAndFansReport == null) {
                followAndFansReport = new FollowAndFansReport_Impl();
            }
            return followAndFansReport;
        }
    }

    @Override
    public RoomListReport getRoomListReport() {
        if (roomListReport != null) {
            return roomListReport;
        }
        synchronized (this) {
            if (roomListReport == null) {
                roomListReport = new RoomListReport_Impl();
            }
            return roomListReport;
        }
    }

    @Override
    public XhCommonReport getCommonReport() {
        if (xhCommonReport != null) {
            return xhCommonReport;
        }
        synchronized (this) {
            if (xhCommonReport == null) {
                xhCommonReport = new XhCommonReport_Impl();
            }
            return xhCommonReport;
        }
    }

    @Override
    public XhRoomInnerReport getRoomInnerReport() {
        if (xhRoomInnerReport != null) {
            return xhRoomInnerReport;
        }
        synchronized (this) {
            if (xhRoomInnerReport == null) {
                xhRoomInnerReport = new XhRoomInnerReport_Impl();
            }
            return xhRoomInnerReport;
        }
    }

    @Override
    public XhRoomExplosionLightReport getExplosionLightReport() {
        if (xhRoomExplosionLightReport != null) {
            return xhRoomExplosionLightReport;
        }
        synchronized (this) {
            if (xhRoomExplosionLightReport == null) {
                xhRoomExplosionLightReport = new XhRoomExplosionLightReport_Impl();
            }
            return xhRoomExplosionLightReport;
        }
    }
}
