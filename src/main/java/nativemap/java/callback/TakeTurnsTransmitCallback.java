/*
 * Declares one-method listener interfaces for show pools, likes, friend info, nearby and other
 * zones, and square activity; each is functional and can be written as a lambda. Every method
 * takes a Types.TRoomResultType first, usually followed by one response object or list. The outer
 * interface only groups these nested types and declares nothing itself.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

public interface TakeTurnsTransmitCallback {
    interface SendGetShowPoolReqCallback {
        void sendGetShowPoolReq(Types.TRoomResultType type, Types.SShowPoolInfo info);
    }

    interface SendLikeOneReqCallback {
        /**
         * A single like count object is delivered after liking one target.
         */
        void sendLikeOneReq(Types.TRoomResultType type, Types.SLikeNum info);
    }

    interface SendGetLikeNumReqCallback {
        /**
         * The list form returns counts for several targets at once, in contrast to the
         * single-object listener above.
         */
        void sendGetLikeNumReq(Types.TRoomResultType type, List<Types.SLikeNum> infos);
    }

    interface SendGetLikeStateReqCallback {
        void sendGetLikeStateReq(Types.TRoomResultType type, List<Types.SLikeState> infos);
    }

    interface SendSquareGetFriendInfoReqCallback {
        void sendSquareGetFriendInfoReq(Types.TRoomResultType type, Types.SGetFriendInfoRes info);
    }

    interface SendGetLastActivityTimeCallback {
        /**
         * The last activity time arrives as a bare long next to the result code.
         */
        void sendGetLastActivityTime(Types.TRoomResultType type, long time);
    }

    interface SendGetNearbyExploerUsersReqCallback {
        void sendGetNearbyExploerUsersReq(Types.TRoomResultType type, Types.SNearbyExploerUsersRes info);
    }

    interface SendGetEnterNearbyZoneReqCallback {
        void sendGetEnterNearbyZoneReq(Types.TRoomResultType type, Types.SEnterNearbyZoneRes info);
    }

    interface SendSquareFriendInfoUpdateReqCallback {
        /**
         * Carries an int code in addition to the result type, so a reply can report a second
         * status beyond the room result.
         */
        void sendSquareFriendInfoUpdateReq(Types.TRoomResultType type, int code);
    }

    interface SendGetTurnsUserListReqCallback {
        void sendGetTurnsUserListReq(Types.TRoomResultType type, Types.STurnsGetUserListRes info);
    }

    interface SendIllegalCheckReqCallback {
        /**
         * The check outcome is a single boolean.
         */
        void sendIllegalCheckReq(Types.TRoomResultType type, boolean flag);
    }

    interface SendGetGodplayerExploerUsersReqCallback {
        void sendGetGodplayerExploerUsersReq(Types.TRoomResultType type, Types.SGodplayerExploerUsersRes info);
    }

    interface SendEnterGodplayerZoneReqCallback {
        void sendEnterGodplayerZoneReq(Types.TRoomResultType type, Types.SEnterGodplayerZoneRes info);
    }

    interface SendWatchSomeOneReqCallback {
        void sendWatchSomeOneReq(Types.TRoomResultType type, Types.SWatchSomeOneRes info);
    }

    interface SendSquareActiveReqCallback {
        /**
         * No payload is delivered; only the result code is available.
         */
        void sendSquareActiveReq(Types.TRoomResultType type);
    }

    interface SendSquareQueryCallback {
        void sendSquareQuery(Types.TRoomResultType type, Types.SSquareUsersInfo info);
    }
}
