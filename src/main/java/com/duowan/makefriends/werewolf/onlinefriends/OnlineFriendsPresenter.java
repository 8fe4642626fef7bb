/*
 * Loads the online friends list through a chain of asynchronous steps whose callbacks arrive
 * through NotificationCenter. getOnlineFriends asks OnlineModel for the status of every friend and
 * tags the request with this object's hashCode. onlineStatusUpdate accepts only replies carrying
 * that tag, collects the friends now marked online and asks for their game statistics.
 * onGetGameUserInfos copies totals and win rates, then queries the database for past shared games,
 * and onGetSameGameUsersByUidList copies the last play time, sorts the list and hands it to the
 * view. The constructor registers this object as an observer, so unRegisterObserver must be called
 * when the presenter is done.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import android.content.Context;

import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.onlinefriends.data.SameGameUser;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nativemap.java.Types;

public class OnlineFriendsPresenter implements RelationCallback.FriendListUpdate,
        OnlineModelCallback.sendOnlineGetGamingFriendReqCallback, SameGameCallback.GetSameGameUsersCallback, IWWUserCallback.IWWWolfGameUserInfos {
    public static final String TAG = "OnlineFriendsPresenter";
    IOnlineFriendsView onlineFriendsView;
    List<Friend> datas = new ArrayList<>();
    /**
     * Static, so all presenter instances share it; it holds the uids of the online friends in
     * datas and feeds the later statistics and database steps.
     */
    static List<Long> uids = new ArrayList<>();
    private Context context;

    public OnlineFriendsPresenter(IOnlineFriendsView onlineFriendsView, Context context) {
        this.onlineFriendsView = onlineFriendsView;
        this.context = context;
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Clears both lists first, because the later callbacks only append to them.
     */
    public void getOnlineFriends() {
        OnlineFriendsActivity.isOnlineFriendsUpdate = true;
        OnlineFriendsActivity.isSameGameUserUpdate = true;
        datas.clear();
        uids.clear();
        OnlineModel.instance.sendOnlineGetUserStatusReq(VLApplication.instance().getModel(RelationModel.class).getFriensUidList(), OnlineFriendsPresenter.this.hashCode());

    }

    @Override
    public void onFriendListUpdate(List<Friend> friends, long loadTime) {

    }

    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> list, int from) {
        if(from == OnlineFriendsPresenter.this.hashCode()){
            LogFacade.debug(TAG, "onlineStatusUpdate size = " + list.size());
            // OnlineModel updates the friend list's online flags before it sends this
            // notification, so the online field here reflects this reply.
            for(Friend friend : VLApplication.instance().getModel(RelationModel.class).getFriendList()){
                if(friend.online){
                    datas.add(friend);
                    uids.add(friend.uid);
                }
            }
            WerewolfModel.instance.userModel().sendGetGameUserInfos(uids);
            onlineFriendsView.setRefreshing(false);
            // When friends are found, the view is updated only after the database step finishes;
            // when none are found, the empty list is shown right away.
            if(datas.size() > 0){
                onlineFriendsView.showEmptyView(false);
            } else {
                onlineFriendsView.showEmptyView(true);
                onlineFriendsView.updateView(datas);
            }
            WereWolfStatistics.reportOnlineFriendEvent(1, "load_page", datas.size(), -1);
        }
    }

    @Override
    public void onGetGameUserInfos(List<Types.SWerewolfUserInfo> infos) {
        LogFacade.debug(TAG, "onGetGameUserInfos");
        // Each friend is matched by uid to the first info with that uid; friends with no matching
        // info keep their old counts.
        if (infos != null){
            for (Friend friend : datas){
                for (Types.SWerewolfUserInfo info : infos){
                    if (friend.uid == info.uid){
                        friend.totalCount = info.totalCount;
                        friend.winRate = WerewolfUserModel.getWinRateStr(info.winCount, info.totalCount);
                        break;
                    }
                }
            }
            DBManager.instance().getSameGameUserByUidList(uids);
        }
    }

    @Override
    public void onGetSameGameUsersByUidList(List<SameGameUser> sameGameUsers) {
        LogFacade.debug(TAG, "onGetSameGameUserByUid");
        if(sameGameUsers != null){
            for (SameGameUser gameUser : sameGameUsers){
                for (Friend friend : datas){
                    if (gameUser.uid == friend.uid){
                        friend.latestPlayTime = gameUser.lastTime;
                        break;
                    }
                }
            }
            Collections.sort(datas, new OnlineFriendsComparator());
            LogFacade.info(this,"onlineFriendsPresenter>>" + datas.size());
            onlineFriendsView.updateView(datas);
        }
    }

    public void unRegisterObserver(){
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    // Gaming friends first, then waiting ones, then by latest common game, newest first.
    private class OnlineFriendsComparator implements Comparator<Friend> {

        @Override
        public int compare(Friend lhs, Friend rhs) {
            if(lhs.invitedUserStatus != rhs.invitedUserStatus){
                if(lhs.invitedUserStatus == 2){
                    return -1;
                } else if(rhs.invitedUserStatus == 2){
                    return 1;
                }

                if(lhs.invitedUserStatus == 4){
                    return -1;
                } else if(rhs.invitedUserStatus == 4){
                    return 1;
                }
            }

            // Reached when the statuses are equal, or when neither is 2 or 4. Example: both
            // friends have status 1, with latestPlayTime 100 and 200; Long.compare(200, 100)
            // returns 1, so the friend with 200 sorts first. A friend with no shared game (0)
            // sorts last within its group.
            return Long.compare(rhs.latestPlayTime, lhs.latestPlayTime);
        }
    }
}
