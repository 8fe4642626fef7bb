/*
 * Contract of the friend service: it exposes the friend uid set and the blacklist as SafeLiveData
 * for observers, sends add, remove and blacklist requests and relation queries, answers local
 * isFriend and isInBlack lookups, and supplies the friend list fragment. IFriend_ImplHelper maps
 * this interface to FriendImp.
 */
package com.duowan.makefriends.common.provider.friend;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.db.im.bean.BlackDBBean;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.util.List;
import java.util.Set;

public interface IFriend extends ICoreApi {

    SafeLiveData<Set<Long>> getFriendList();

    SafeLiveData<List<BlackDBBean>> getmBlacklistLiveData();

    void toChooseFriend(BaseSupportFragment baseSupportFragment, String uids);

    boolean hadSendAddRequestBefore(long uid);

    void addFriend(long uid, String verifyInfo, int fromType);

    /**
     * Overload that takes no verifyInfo text, unlike the other addFriend.
     */
    void addFriend(long friendId, int fromType);

    void addBlacklist(long friendId,boolean needAdd);

    void removeBlacklist(long friendId);

    void removeFriend(long uid);

    void requestcheckRelationInfo(long uid);

    void requestGetBlacklist();

    void requestGetFriendList();

    void setFriendVerifyStatus(long uid, FriendMsg friendMsg);

    boolean isInBlack(long uid);

    boolean isFriend(long uid);

    int getAddFriendFromTypeByUid(long uid);

    BaseFragment provideFriendListFragment();

    void showInBackToast();

    void loadBlackListFromDB();
}
