/*
 * Loads pages of users who shared a game with the current user, excluding friends, keeps the ones
 * reported online, and pushes the sorted result to an ISameGameView. startGetSameGameUser resets
 * all state and requests page 0. onGetSameGameUsers turns each page into Friend entries keyed by
 * uid and asks OnlineModel for their statuses using this object's hashCode as the request id.
 * onlineStatusUpdate fills in status fields and names for online users, appends them to
 * onlineDatas, re-sorts, refreshes the view and requests the next page. The chain stops when a
 * page comes back empty or a status reply is empty. The constructor registers with
 * NotificationCenter, which unRigisterObserver must undo.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import android.content.Context;

import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.onlinefriends.data.SameGameUser;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class SameGamePresenter implements OnlineModelCallback.sendOnlineGetGamingFriendReqCallback, SameGameCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    public static final String TAG = "SameGamePresenter";
    ISameGameView sameGameView;
    Context context;
    /**
     * Maps uid to Friend for the current page only; it is cleared after each non-empty status
     * reply.
     */
    Map<Long, Friend> datas = new HashMap<>(200);
    /**
     * Page index passed to the user model, incremented once per non-empty status reply.
     */
    private int offset = 0;
    int itemUpdateStart = 0;
    int itemUpateSizeEachCheckOnline = 0;
    /**
     * Uids of the current page, sent as one status request.
     */
    List<Long> uids = new ArrayList<>();
    /**
     * Online users accumulated across all pages; this is the list handed to the view, and row
     * indexes refer to it.
     */
    List<Friend> onlineDatas = new ArrayList<>();

    public SameGamePresenter(ISameGameView sameGameView, Context context) {
        this.sameGameView = sameGameView;
        this.context = context;
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void startGetSameGameUser() {
        // Clears the flag that the fragment's pull-to-refresh sets.
        OnlineFriendsActivity.isSameGameUserUpdate = false;
        offset = 0;
        itemUpdateStart = 0;
        itemUpateSizeEachCheckOnline = 0;
        datas.clear();
        uids.clear();
        onlineDatas.clear();
        LogFacade.debug(TAG, String.format("presenter>>:%s", this.toString()));
        // The friend uids are copied into a new list so the request has its own list and friends
        // are left out of the results.
        WerewolfModel.instance.userModel().getSameGameUsersExcludeFriends(offset, new ArrayList<Long>(VLApplication.instance().getModel(RelationModel.class).friendUids));
    }

    @Override
    public void onGetSameGameUsers(List<SameGameUser> userInfos, long totalCount) {
        // A null or empty page ends loading: deleteExpireSameGameUsers is called with
        // RelationModel.daysCount, a load_page event reports the number of online rows, and the
        // refresh animation stops.
        if (userInfos == null || userInfos.size() == 0) {
            DBManager.instance().deleteExpireSameGameUsers(RelationModel.daysCount);
            WereWolfStatistics.reportOnlineFriendEvent(2, "load_page", onlineDatas.size(), -1);
            if (sameGameView != null) {
                sameGameView.setRefreshing(false);
            }
            return;
        }
        // Cleared so the status request covers only this page's users.
        uids.clear();
        for (int i = 0; i < userInfos.size(); ++i) {
            SameGameUser friend = userInfos.get(i);
            uids.add(friend.uid);
            Friend friend1 = new Friend();
            friend1.uid = friend.uid;
            friend1.totalCount = friend.totalCount;
            friend1.winRate = WerewolfUserModel.getWinRateStr(friend.winCount, friend.totalCount);
            friend1.latestPlayTime = friend.lastTime;
            // A uid repeated within a page overwrites the earlier entry, so the last one is kept.
            datas.put(friend1.uid, friend1);
        }

        // Using hashCode as the request id lets onlineStatusUpdate drop replies meant for others,
        // such as the id 1 sent by SameGameHolder.
        OnlineModel.instance.sendOnlineGetUserStatusReq(uids, this.hashCode());
        LogFacade.debug(TAG, "onGetSameGameUsers datas.size = " + datas.size());
    }

    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> userOnlineStatus, int requestId) {
        if (requestId != this.hashCode()) {
            return;
        }
        if (sameGameView != null) {
            sameGameView.setRefreshing(false);
        }
        // On a null or empty reply nothing is shown, the next page is not requested, and datas is
        // not cleared, so loading stops here.
        if (userOnlineStatus != null && userOnlineStatus.size() > 0) {
            Friend friend;
            for (Types.SUserOnlineStatus status : userOnlineStatus) {
                if (status.online) {
                    friend  = datas.get(status.uid);
                    // A uid missing from the current page's map, for example after datas was
                    // cleared, is skipped.
                    if (friend == null) {
                        continue;
                    }
                    onlineDatas.add(friend);
                    friend.gameType = status.gameType;
                    friend.gameMode = status.gameMode;
                    friend.region = (int) status.region;
                    // inGame with gameBegin maps to 2, inGame alone to 4, otherwise 1.
                    if (status.inGame) {
                        if (status.gameBegin) {
                            friend.invitedUserStatus = 2;
                        } else {
                            friend.invitedUserStatus = 4;
                        }
                    } else if (status.online) {
                        friend.invitedUserStatus = 1;
                    } else {
                        friend.invitedUserStatus = 3;
                    }
                    // Counts the rows added from this page.
                    ++itemUpateSizeEachCheckOnline;
                    // If getPersonBaseInfo returns null, the name and portrait stay unset until
                    // onUserBaseInfoFetchedNotification supplies them for that uid.
                    Types.SPersonBaseInfo person = VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(status.uid);
                    if (person != null) {
                        friend.nickName = person.nickname;
                        friend.portrait = person.portrait;
                    }
                }
            }
            // The whole accumulated list is re-sorted on every page, so earlier rows can move.
            Collections.sort(onlineDatas, new SameGameComparator());
            LogFacade.info(this, "SameGamePresenter>>onlineDatas.size:" + (onlineDatas == null ? "null" : onlineDatas.size()));
            // Cleared so the next page's map starts empty.
            datas.clear();
            LogFacade.debug(TAG, String.format("before itemUpateStart:%s  itemUpateSizeEachCheckOnline:%s", itemUpdateStart, itemUpateSizeEachCheckOnline));
            if (onlineDatas.size() > 0) {
                sameGameView.showEmptyView(false);
                // The re-sort can move rows into earlier positions, so every row is redrawn. For
                // example, if page 0 leaves 6 online users and page 1 adds 4 more, the range is
                // start 0, count 10.
                sameGameView.updateViewRangeChange(onlineDatas, 0, onlineDatas.size());
            } else {
                sameGameView.showEmptyView(true);
            }
            // Records how many rows have been shown so far.
            itemUpdateStart = onlineDatas.size();
            // Reset so the next page's count starts from zero.
            itemUpateSizeEachCheckOnline = 0;
            // The pre-increment asks for the next page; loading continues this way until an empty
            // page or an empty status reply arrives.
            WerewolfModel.instance.userModel().getSameGameUsersExcludeFriends(++offset, new ArrayList<Long>(VLApplication.instance().getModel(RelationModel.class).friendUids));
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // -1 means the uid is not among the online rows, so no redraw happens.
        int index = -1;
        LogFacade.debug(TAG, "onUserBaseInfoFetchedNotification call");
        if (personBaseInfo != null) {
            for (int i = 0; i < onlineDatas.size(); ++i) {
                Friend friend = onlineDatas.get(i);
                // Only the first matching row is updated and redrawn, even if the same uid appears
                // in more than one page.
                if (friend.uid == personBaseInfo.uid) {
                    friend.nickName = personBaseInfo.nickname;
                    friend.portrait = personBaseInfo.portrait;
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                sameGameView.updateItem(index);
            }
        }
    }


    public void unRigisterObserver() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    // Orders by games played together, then by latest play time, both descending.
    private class SameGameComparator implements Comparator<Friend> {

        @Override
        public int compare(Friend lhs, Friend rhs) {
            // For example totalCount 5 against 3 returns -1, so the 5 sorts first; with 5 against
            // 5, the larger latestPlayTime sorts first, and equal values on both keys return 0.
            if (lhs.totalCount > rhs.totalCount) {
                return -1;
            } else if (lhs.totalCount < rhs.totalCount) {
                return 1;
            } else {
                if (lhs.latestPlayTime > rhs.latestPlayTime) {
                    return -1;
                } else if (lhs.latestPlayTime < rhs.latestPlayTime) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }
}
