/*
 * Caches room info per owner uid and answers room-info-by-uid requests. The singleton from
 * instance() receives the native reply and converts the single returned room into a RoomInfo. It
 * then stores that RoomInfo in roomInfoMap, notifies RoomInfoCallback observers and records the
 * room through DBManager as followed.
 */
package com.duowan.makefriends.room.model;

import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.room.RoomCallbacks;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.HashMap;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.SmallRoomModelCallback;

public class RoomInfoRepository implements SmallRoomModelCallback.SendGetRoomInfoForUidRequestCallback {
    /**
     * Keyed by owner uid, so a later room for the same owner replaces the earlier entry.
     */
    HashMap<Long, RoomInfo> roomInfoMap = new HashMap<>();
    private static RoomInfoRepository mInstance;
    private boolean isFriendInit;
    private boolean isBlackInit;
    private RoomInfoRepository() {
    }

    public static RoomInfoRepository instance() {
        // Created on first call and reused afterwards.
        if (mInstance == null) {
            mInstance = new RoomInfoRepository();
        }
        return mInstance;
    }

    /**
     * Always returns a new RoomInfo, but fills and stores it only when room id and owner info are
     * present; otherwise the caller gets an empty, unstored object.
     */
    public RoomInfo saveRoomInfo(Types.SRoomInfo sRoomInfo) {
        RoomInfo roomInfo = new RoomInfo();
        if (sRoomInfo != null && sRoomInfo.roomId != null && sRoomInfo.ownerInfo != null) {
            roomInfo.setId(sRoomInfo.roomId.vid);
            roomInfo.setSid(sRoomInfo.roomId.sid);
            roomInfo.setSsid(sRoomInfo.roomId.ssid);
            roomInfo.setOwnerUid(sRoomInfo.ownerInfo.ownerUid);
            roomInfo.setRoomName(sRoomInfo.name);
            roomInfo.setLocked(sRoomInfo.locked);
            roomInfoMap.put(roomInfo.getOwnerUid(), roomInfo);
        }
        return roomInfo;
    }

    @Override
    public void sendGetRoomInfoForUidRequest(Types.TRoomResultType result, List<Types.SRoomInfo> roomInfoList) {
        // Replies that fail, or that carry zero or several rooms, are ignored.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && roomInfoList != null && roomInfoList.size() == 1) {
            Types.SRoomInfo sRoomInfo = roomInfoList.get(0);
            if (sRoomInfo != null && sRoomInfo.roomId != null && sRoomInfo.ownerInfo != null) {
                RoomInfo roomInfo = saveRoomInfo(sRoomInfo);
                NotificationCenter.INSTANCE.getObserver(RoomCallbacks.RoomInfoCallback.class).onRoomInfo(sRoomInfo.ownerInfo.ownerUid, roomInfo);
                DBManager.instance().addFollowedRoom(roomInfo);
            }
        }
    }

}
