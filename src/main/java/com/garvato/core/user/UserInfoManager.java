package com.garvato.core.user;

import android.support.annotation.Nullable;

import com.garvato.core.CoreApi;

import java.util.List;

/**
 * User related api
 */
public interface UserInfoManager extends CoreApi {

    boolean isPortraitUploaded();

    /**
     * Stores userInfo under the uid passed in.
     */
    void saveUserInfoCache(final long uid, UserInfo userInfo);

    UserInfo getCacheUserInfoByUid(final long uid);

    /**
     * 获取当前登陆用户信息
     */
    UserInfo getCacheLoginUserInfo();

    /**
     * 将newUserInfo信息更新到已有的userInfo对象中
     *
     * @param newUserInfo
     */
    void requestEditUser(UserInfo newUserInfo);

    /**
     * 查询用户名
     *
     * @param uids  用户id的list
     * @param isSN
     * @return
     */
    @Nullable
    String queryUserNames(List<Long> uids, boolean isSN);

    /**
     * 本地存储用户信息
     *
     * @param channelName
     * @param info 用户信息
     */
    void uploadPortraitByPath(String channelName, UserInfo info);

    /*
     * 本地存储用户信息
     * @param bytes
     * @param info 用户信息
     */
    void uploadPortraitByData(byte[] bytes, UserInfo info);

    /**
     * 根据用户uid删除用户信息缓存
     *
     * @param uid
     */
    void requestIsFollowingUser(long uid);

    /**
     * 通过用户uid重新查询用户信息
     *
     * @param uid
     */
    void followUser(long uid);


    /**
     * Takes only a uid, like clearUser above.
     */
    void unfollowUser(long uid);

    /**
     * Each setter takes the new state as a boolean rather than flipping the current one.
     */
    void requestDetailUserInfo(long uid, boolean isFollowed);

    void requestFollowers(long uid, boolean isBlocked);

    void requestFollowings(long uid, boolean isVip);

}
