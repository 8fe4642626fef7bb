/*
 * Declares the result callbacks for online-status queries: player counts per game, statuses of
 * gaming friends and nearby users, a PK status signal, and recently logged-in users, each as a
 * nested interface with one result method.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import java.util.List;

import nativemap.java.Types;

public interface OnlineModelCallback {



    public interface sendGetGamesPlayerNumReqCallback{

        void getGamesPlayerNum(List<Types.SGamesPlayerNum> playerNumList);
    }


    public interface sendOnlineGetGamingFriendReqCallback {
         /**
          * SameGamePresenter compares requestId with its own hashCode and drops any reply whose id
          * differs.
          */
         void onlineStatusUpdate(List<Types.SUserOnlineStatus> userOnlineStatus, int requestId);
    }

    public interface sendOnlineGetNearbyReqCallback {
        void onlineStatusNearbyUpdate(List<Types.SUserOnlineStatus> userOnlineStatus, int requestId);
    }

    public interface sendPKOnlineCallback {
        void pkOnlineStatusUpdate();
    }

    public interface recentLoginUserReqCallback {
        void onRecentLoginUserListAck(List<Long> friendList);
    }



}
