/*
 * Groups listener interfaces, one per response or event, each with a single handler except the
 * friend-recommend one. Most handlers take a Types.TRoomResultType first, so an implementer checks
 * that code before using the payload that follows. The filter-selection, win-rate and unread-count
 * listeners receive only a value, with no result code.
 */
package com.duowan.makefriends.werewolf.mainpage.callback;

import java.util.List;

import nativemap.java.Types;

/**
 * Nested interfaces of an interface are implicitly public and static, so implementers name them as
 * ITakTurnsCallback plus the inner name and need no outer instance.
 */
public interface ITakTurnsCallback {

    interface sendGetEnterNearbyZoneCallBack {
        void onSendGetEnterNearbyZone(Types.TRoomResultType res, Types.SEnterNearbyZoneRes info);
    }

    interface sendEnterGodplayerZoneCallBack {
        void onSendEnterGodplayerZone(Types.TRoomResultType res, Types.SEnterGodplayerZoneRes nearbyZoneInfon);
    }

    interface sendGetGodplayerExploerUsersCallBack{
        void onSendGetGodplayerExploerUsers(Types.TRoomResultType res, Types.SGodplayerExploerUsersRes uersInfo);
    }
    interface sendGetNearbyExploerUsersCallBack {
        void onSendGetNearbyExploerUsers(Types.TRoomResultType res, Types.SNearbyExploerUsersRes usersInfo);
    }

    /**
     * Carries the same SEnterNearbyZoneRes payload as sendGetEnterNearbyZoneCallBack but is a
     * distinct type, so a class must implement each one separately to handle both.
     */
    interface sendGetEnterNearbyZoneGameCallBack {
        void onSendGetEnterNearbyZoneGame(Types.TRoomResultType res, Types.SEnterNearbyZoneRes info);
    }

    /**
     * Shares SNearbyExploerUsersRes with sendGetNearbyExploerUsersCallBack but is a separate
     * interface with its own handler name.
     */
    interface sendGetNearbyExploerUsersPKGameCallBack {
        void onSendGetNearbyExploerUsersPKGame(Types.TRoomResultType res, Types.SNearbyExploerUsersRes usersInfo);
    }

    interface sendSquareQueryFilterCallBack {
        void onSendSquareQueryFilter(Types.TRoomResultType res, Types.SSquareUsersInfo usersInfo);
    }

    interface selectSquareFilterCallBack {
        void onSelectSquareFilter(Types.ESquareFilter filter);
    }

    interface GodWinRateUpdateCallback {
        void onGodWinRateUpdate(String winRate);
    }

    /**
     * Implementers must provide both handlers: one gets the result code with the recommend list,
     * and the other is a notice with no arguments.
     */
    interface SendGetFriendRecommendCallback {
        void onGetFriendRecommendList(Types.TRoomResultType result, List<Types.SNearbyNewUserInfo> recommendList);

        void onGetFriendRecommendListInTime();
    }

    interface sendSquareFriendInfoUpdateReqCallback {
        void onSendSquareFriendInfoUpdateReq(Types.TRoomResultType res, int count);
    }

    interface sendSquareGetFriendInfoReqCallback {
        void onSendSquareGetFriendInfoReq(Types.TRoomResultType res, Types.SGetFriendInfoRes info);
    }

    interface sendWatchSomeOneReqCallback {
        void onSendWatchSomeOneReq(Types.TRoomResultType res, Types.SWatchSomeOneRes resInfo);
    }

    interface squareUnReadMsgCallback {
        void onSquareUnReadMsgCallback(int count);
    }

    interface sendGetLastActivityTimeCallback {
        void onSendGetLastActivityTime(Types.TRoomResultType res, long time);
    }

    /**
     * The list form returns several SLikeNum entries at once, while sendLikeOneReqCallBack below
     * gets a single entry.
     */
    interface sendGetLikeNumReqCallBack{
        void onSendGetLikeNumReq(Types.TRoomResultType resResultType, List<Types.SLikeNum> likeNum);
    }

    interface sendLikeOneReqCallBack{
        void onSendLikeOneReq(Types.TRoomResultType res, Types.SLikeNum likeNum);
    }

    interface sendGetLikeStateReqCallBack{
        void onSendGetLikeStateReq(Types.TRoomResultType rescodeType, List<Types.SLikeState> list);
    }

}
