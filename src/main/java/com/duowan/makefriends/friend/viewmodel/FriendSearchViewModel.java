/*
 * Loads the stored friend list from the friend DAO obtained through Transfer and publishes it in a
 * SafeLiveData that views read through getFriendList2. onCreate does nothing, so the live data
 * stays empty until loadFriends is called. A null result leaves the previous list in place, and
 * load errors are only logged.
 */
package com.duowan.makefriends.friend.viewmodel;

import android.annotation.SuppressLint;

import com.duowan.makefriends.common.provider.db.im.api.IFriendDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.FriendDBBean;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.util.List;

public class FriendSearchViewModel extends BaseViewModel {
    private SafeLiveData<List<FriendDBBean>> friendList = new SafeLiveData<>();

    public SafeLiveData<List<FriendDBBean>> getFriendList2() {
        return friendList;
    }

    @SuppressLint("CheckResult")
    public void loadFriends() {
        Transfer.get(IFriendDaoApi.class).getFriendList().subscribe(new SafeConsumer<List<FriendDBBean>>() {
            @Override
            public void safeAccept(List<FriendDBBean> db) throws Exception {
                // A null list is not published, so observers keep whatever they last received.
                if (db != null) {
                    friendList.setValue(db);
                }

                if (SLog.isEnabled()) {
                    // For a null list the size part of the log line is empty.
                    SLog.d("friend_FriendSearchViewModel", "loadFriendListFromDB size = " + (db == null ? "" : db.size()));
                }
            }
        }, new SafeConsumer<Throwable>() {
            @Override
            public void safeAccept(Throwable throwable) throws Exception {
                SLog.e("friend_FriendSearchViewModel", "Load friend list from db fail! reason:%s", throwable.getMessage());
            }
        });
    }

    @Override
    protected void onCreate() {

    }
}
