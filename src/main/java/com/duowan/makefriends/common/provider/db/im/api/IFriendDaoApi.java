/*
 * Contract for reading and writing the locally stored friend list as RxJava Singles, by whole
 * list, by batch save, by uid or all at once.
 */
package com.duowan.makefriends.common.provider.db.im.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.db.im.bean.FriendDBBean;

import io.reactivex.Single;

import java.util.List;

/**
 * 好友
 */
public interface IFriendDaoApi extends ICoreApi {

    /**
     * 拉取所有好友
     */
    Single<List<FriendDBBean>> getFriendList();

    /**
     * 增删改查 最好一次性传入多个。 不要多次传入单个，一定要压缩数据库操作的次数。
     */
    Single<Boolean> saveOrReplaceFriends(List<FriendDBBean> friends);

    /**
     * Only the uid selects what is removed; the Integer comes back through the Single.
     */
    Single<Integer> removeFriend(long uid);

    Single<Boolean> removeAllFriend();

}
