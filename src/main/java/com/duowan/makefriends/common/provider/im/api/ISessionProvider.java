/*
 * Core API contract for chat sessions: marking new-friend messages read, adding friend session
 * updates, exposing the unread count as SafeLiveData, migrating ImMessageDBBean lists, and
 * checking single uids.
 */
package com.duowan.makefriends.common.provider.im.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean;
import com.duowan.makefriends.common.provider.friend.FriendMsg;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.util.List;

public interface ISessionProvider extends ICoreApi {
    void markNewFriendMsgRead();
    void addFriendSessionUpdate(FriendMsg friendMsgData);
    SafeLiveData<Integer> getUnReadMsgCount();

    void sessionMigrationByDbBean(List<ImMessageDBBean> beanList);
    boolean isEncounter(long uid);

    boolean isGreet(long chatUid);
}
