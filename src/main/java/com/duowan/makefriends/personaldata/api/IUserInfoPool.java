/*
 * Declares the user-info contract. Five methods look up, refresh or update user info, and each
 * returns a SafeLiveData holder for callers to observe. Two void methods feed data in: one takes
 * server-pushed info and one stores the user's own dating info. Extending ICoreApi lets the hub
 * register an implementation under this interface name.
 */
package com.duowan.makefriends.personaldata.api;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.util.List;

public interface IUserInfoPool extends ICoreApi {


    /**
     * 加载自己的个人信息
     */
    SafeLiveData<UserInfo> getMyUserInfo();

    /**
     * 加载单个UserInfo
     */
    SafeLiveData<UserInfo> getUserInfo(final long uid);

    /**
     * 加载多个用户信息
     */
    SafeLiveData<List<UserInfo>> getListUserInfo(final List<Long> uids, boolean isNeedGameUsers);
    /**
     * 拉取更新用户信息
     */
    SafeLiveData<UserInfo> forceUserInfo(final long uid);

    /**
     * 主动更新userInfo
     */
    SafeLiveData<UpdateUserInfoResp> updateUserInfo(UserInfo updateUserInfo, boolean needGameUsers);

    /**
     * 服务器推送的info
     */
    void onPersonalInfoUpdateBroadcast(UserInfo userInfo);
    /**
     * 缓存自己的相亲信息
     */
    void putMyDatingInfo(YyfriendsWwuserinfo.DatingInfo datingInfo);
}
