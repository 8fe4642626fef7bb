/*
 * Groups the listener interfaces through which nearby-room results reach the screen: list refresh,
 * paging and failure, join failure, and turn-list and room-count responses.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import java.util.List;

import nativemap.java.Types;

/**
 * 周边房间相关回调
 */

public interface INearbyRoomCallback {
    /**
     * 周边房间查找回调
     */
    interface NearbyRoomQueryCallback {
        /**
         * Delivers a full replacement list. The activity clears the old rows before showing it.
         */
        void onRefreshNearbyRoom(List<NearbyRoomData> nearbyRoomDataList);

        /**
         * 周边房间刷新失败回调
         */
        void onRefreshNearbyRoomFail();
        /**
         * Delivers the next page, which is appended. An empty list means there are no more rooms.
         */
        void onLoadMoreNearbyRoom(List<NearbyRoomData> nearbyRoomDataList);
    }

    /**
     * 周边房间加入回调
     */
    interface NearbyRoomJoinCallback {
        /**
         * The activity drops the given room from its list.
         */
        void onJoinFail(NearbyRoomData roomData);
    }

    interface sendGetTurnsUserListCallBack{
        void onSendGetTurnsUserList(Types.TRoomResultType result,Types.STurnsGetUserListRes userListRes);
        void onSendGetNearbyRoomCount(Types.TRoomResultType result,int count);
    }
}
