package com.duowan.makefriends.common.provider.personaldata.callback;

/**
 * Called once a user is frozen, with that user's uid and the reason given.
 */
public interface UserFreezeCallBack {

    /**
     *
     * @param uid  被冻结者Id
     * @param reason  冻结原因
     */
    void onFreeze(long uid, String reason);
}
