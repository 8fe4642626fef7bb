package com.garvato.core.user;

import com.garvato.core.CoreApi;

import java.util.List;

/**
 * 用户信息数据库core
 *
 */
public interface UserCore extends CoreApi {
    /**
     * 查询多个用户信息
     * @param userIds 用户id
     * @param category 分类信息
     */
    void queryBasicUserInfo(List<Long> userIds, String category);

    /**
     * 存储用户信息
     * @param userInfo 用户信息
     */
    void saveDetailUserInfo(UserInfo userInfo);

    /**
     * 查询单个用户信息
     * @param userId 用户id
     * @param category 分类信息
     */
    void queryDetailUserInfo(long userId, String category);

    /**
     * 更新用户鲜花数量
     * @param userId 用户id
     * @param flowerNum 鲜花数量
     */
    void updateUserFlowerNum(long userId, int flowerNum);

    /**
     * 存储用户关注信息
     * @param followInfos 用户关注信息
     */
    void saveFollowInfo(List<FollowInfo> followInfos);

    /**
     * 查询用户关注信息
     * @param followerId 关注用户Id
     * @param followingId 被关注用户id
     */
    void queryFollowInfo(long followerId, long followingId);

    /**
     * 查询某人的粉丝列表
     * @param followingId 被关注用户id
     */
    void queryFollowers(long followingId);

    /**
     * 查询某人的关注列表
     * @param followerId 关注用户id
     */
    void queryFollowings(long followerId);
}
