/*
 * Declares how users who shared a game are delivered: a page of users with a long value, or
 * lookups by one uid or a uid list; SameGamePresenter treats a null or empty page as the last one.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import com.duowan.makefriends.werewolf.onlinefriends.data.SameGameUser;

import java.util.List;

public interface SameGameCallback {
    void onGetSameGameUsers(List<SameGameUser> friends, long ntime);

    public interface GetSameGameUserCallback{
        void onGetSameGameUserByUid(SameGameUser sameGameUser);
    }

    public interface GetSameGameUsersCallback {
        void onGetSameGameUsersByUidList(List<SameGameUser> friends);
    }
}
