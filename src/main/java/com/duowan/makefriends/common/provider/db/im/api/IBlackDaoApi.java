package com.duowan.makefriends.common.provider.db.im.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.db.im.bean.BlackDBBean;

import io.reactivex.Single;

import java.util.List;

/** 黑名单操作。 */
public interface IBlackDaoApi extends ICoreApi {

    /**
     * Yields an Integer, while the save method yields a Boolean and the clear method returns nothing.
     */
    Single<Integer> removeBlack(long uid);

    /**
     * 拉取所有黑名单好友
     */
    Single<List<BlackDBBean>> getBlackList();

    Single<Boolean> saveOrReplaceBlacks(List<BlackDBBean> blacks);

    /**
     * Returns nothing, so callers get no signal when the clear has finished.
     */
    void removeAllBlacks();

}
