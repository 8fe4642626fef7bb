/*
 * Observer interfaces that the room-star model notifies through NotificationCenter when rank,
 * first place, popularity or show state change.
 */
package com.duowan.makefriends.werewolf.star;

import java.util.List;

import nativemap.java.Types;

public interface IRoomStarCallback {
    void onRoomStarUpdate();

    void onFirstStarChange();

    interface ICurrentPopularCallback {
        void onCurrentPopularUpdate(List<Types.SPopularInfo> popularInfos);
    }

    interface IRoomStarShow {
        void onRoomStartShowUpdate();
    }
}
