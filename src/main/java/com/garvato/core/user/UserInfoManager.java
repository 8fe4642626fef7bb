package com.garvato.core.user;

import android.support.annotation.Nullable;

import com.garvato.core.CoreApi;

import java.util.List;

/**
 * User related api
 */
public interface UserInfoManager extends CoreApi {

    boolean isInitialized();

    /**
     * Stores userInfo under the uid passed in.
     */
    void putUserInfo(final long uid, UserInfo userInfo);

    UserInfo getUserInfo(final long uid);

    /**
     * 获取当前登陆用户信息
     */
    UserInfo getCurrentUserInfo();

    /**
     * 将newUserInfo信息更新到已有的userInfo对象中
     *
     * @param newUserInfo
     */
    void updateUserInfo(UserInfo newUserInfo);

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
    void cacheUserInfo(String channelName, UserInfo info);

    /*
     * 本地存储用户信息
     * @param bytes
     * @param info 用户信息
     */
    void cacheUserInfoBytes(byte[] bytes, UserInfo info);

    /**
     * 根据用户uid删除用户信息缓存
     *
     * @param uid
     */
    void clearUser(long uid);

    /**
     * 通过用户uid重新查询用户信息
     *
     * @param uid
     */
    void refreshUser(long uid);


    /**
     * Takes only a uid, like clearUser above.
     */
    void removeUser(long uid);

    /**
     * Each setter takes the new state as a boolean rather than flipping the current one.
     */
    void setFollowed(long uid, boolean isFollowed);

    void setBlocked(long uid, boolean isBlocked);

    void setVip(long uid, boolean isVip);

}
