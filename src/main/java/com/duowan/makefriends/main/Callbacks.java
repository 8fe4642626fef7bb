/*
 * Callbacks holds no code of its own; it only groups nested listener interfaces. Each one declares
 * one or two void methods that a caller invokes to hand an implementer a result or an event, such
 * as joining or quitting a channel, a changed online count, a rank list, nearby users or a drawer
 * opening.
 */
package com.duowan.makefriends.main;

import com.duowan.makefriends.main.data.NearbyInfo;
import com.duowan.makefriends.main.data.RoomRankUserData;
import com.duowan.makefriends.main.data.SmallRoom;

import java.util.List;

public interface Callbacks {
    public interface CurrentChannelCallback {
        void onJoinChannelSuccess();

        void onOnlineCountUpdate(int onlineCount);

        void onQuitChannel();
    }

    /** The users shown in the room list changed (names, portraits): the list redraws. */
    public interface RoomListNotification {
        void onUserUpdate();
    }

    public interface OnInitReadyCallback {
        void onInitReady();
    }

    // 计划热门房间
    public interface RecommendRoomNotification{
        void onRecommendRoomNotification(SmallRoom smallRoom);
    }

    //房间日榜 和 除x 房间日榜的回调
    public interface RoomRanks {
        /**
         * Success delivers the rank list, while failure is a separate method with no arguments, so
         * an implementer learns nothing about why the request failed.
         */
        void onRoomRankdSucc(List<RoomRankUserData> mData);
        void onRoomRandkFail();
    }

    /**
     * 附近人回调
     */
    public interface  NearbyUserInfoCallback {

        /**
         * As with RoomRanks, success and failure are split into two methods and only success
         * carries data; NearbyActivity passes a new instance of this for each nearby query.
         */
        void onNearbyCallbackSuccess(List<NearbyInfo> data);

        void onNearbyCallbackFail();

    }
    /**
     * 房间列表为空
     */
    public interface RoomListEmptyCallback {
        public void onRoomListEmpty();
    }

    public interface BroadcastConfigCallBack {
        public void onBroadcastUpdate();
    }

    public interface DoubleTapCallBack {
        public void onDoubleTapCallBack();
    }

    public interface NightBroadCallBack {
        public void onNightBroadCallBack();
    }

    /**
     * 找夜聊前的文案通知回调
     */
    public interface FindNightTextCallBack {
        public void onFindNightTextCallBack(boolean isOpen ,String title , String content , String text);
    }


    public interface DrawerOpenCallback{
        void onDrawerOpen(boolean isOpen);
    }

    public interface  NewWerewolfUserLoginCallback {
        /**
         * 登录的是新的狼人账号
          */
        void onNewWerewolfUserLogin();
    }

    public interface AppOpsCallback {
        void onAppOpsTip();

    }
    /**
     * 通知刷新数据
     */
    public interface  OnResetDataCallback {
        void onResetData();

    }

}
