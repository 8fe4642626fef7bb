/*
 * Declares four one-method listener types for room star replies; each receives a
 * Types.TRoomResultType first, and only the leave reply carries no payload.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

public interface RoomStarTransmitCallback {
    interface SendQueryRoomStarBriefReqCallback {
        void sendQueryRoomStarBriefReq(Types.TRoomResultType type, Types.SRoomStarBriefInfo info);
    }
    interface SendRoomStarLeaveReqCallback {
        /**
         * Only the result code is delivered, so success or failure is all an implementation can
         * learn here.
         */
        void sendRoomStarLeaveReq(Types.TRoomResultType type);
    }
    interface SendQueryRoomStarRankReqCallback {
        void sendQueryRoomStarRankReq(Types.TRoomResultType type, List<Types.SRoomStarRankInfo> infos);
    }
    interface SendQueryPopularReqCallback {
        void sendQueryPopularReq(Types.TRoomResultType type, List<Types.SPopularInfo> infos);
    }
}
