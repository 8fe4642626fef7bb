package com.bratevik.outlet;

/**
 * The requests of the session module (module type 1), under the names the app uses. Each is the
 * matching request of OutletProtocol3, which holds the wire layout.
 */
public class SessRequest {

    /** Joins channel sid (top channel asid) at sub channel subSid, with the app's join type. */
    public static class SessJoinReq extends OutletProtocol3.EnterCommandCenterRequest {
        /** Pairs this request with its tracing span and its answer (not sent). */
        public String mOpentracingContext;

        public SessJoinReq(long sid, long asid, long subSid) {
            super(sid, asid, subSid);
        }

        public SessJoinReq(long sid, long asid, long subSid, int appJoinType) {
            super(sid, asid, subSid, appJoinType);
        }

        public void setmOpentracingContext(String context) {
            mOpentracingContext = context;
        }
    }

    /** Leaves channel sid. */
    public static class SessLeaveReq extends OutletProtocol3.QuitSessionRequest {
        public SessLeaveReq(long sid) {
            setSid(sid);
        }
    }

    /** Asks the info of the given sub channels (or all) of the channel, limited to the bitmap's keys. */
    public static class SessGetSubChInfoReq extends OutletProtocol3.ChannelSeatPacket {
        public SessGetSubChInfoReq(long sid, long[] subSids, boolean isGetAll, short[] requestBitMap) {
            super(sid, subSids, isGetAll, requestBitMap);
        }
    }

    /** Asks the video proxies of app appId in the channel, for a user of the given type. */
    public static class SessGetVideoInfoReq extends OutletProtocol3.ClientAuthRequest {
        public SessGetVideoInfoReq(long sid, long subSid, int appId, int userType) {
            super(sid, subSid, appId, userType);
        }
    }

    /** Asks the media (audio) proxies of the channel. */
    public static class SessGetMediaInfoReq extends OutletProtocol3.ChannelLeavePacket {
        public SessGetMediaInfoReq(long sid, long subSid) {
            super(sid, subSid);
        }
    }
}
