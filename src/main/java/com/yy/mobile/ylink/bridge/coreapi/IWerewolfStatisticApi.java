/*
 * Abstract statistics contract with three reporting hooks, two keyed by user id and one by an
 * entrance id.
 */
package com.yy.mobile.ylink.bridge.coreapi;

/**
 * Desc:统计
 */
public abstract class IWerewolfStatisticApi extends BaseApi {

    public abstract void reportLiveMiniCardShow(long uid);
    public abstract void reportPersonInfoEntranceId(int entranceId);
    public abstract void reportLiveMiniCardAddFriend(final long uid);
}
